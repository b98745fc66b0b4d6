/*
 * Declares the data-binding type for the image carousel fragment layout: a LinearLayout container,
 * an included ProductImageBinding for the carousel controls, and a title TextView. It is abstract
 * and holds no variables; instances come from inflateInternal, which inflates
 * R.layout.fragment_image_carousel and returns the concrete binding the data-binding library maps
 * to that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;

public abstract class FragmentImageCarouselBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProductImageBinding carouselControls;

  @NonNull
  public final TextView titleView;

  @SuppressWarnings("CheckResult")
  protected FragmentImageCarouselBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout container,
      @NonNull ProductImageBinding carouselControls, @NonNull TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.carouselControls = carouselControls;
    this.titleView = titleView;
  }

  @NonNull
  public static FragmentImageCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageCarouselBinding>inflateInternal(inflater, R.layout.fragment_image_carousel, root, attachToRoot, component);
  }
}
