/*
 * Holds the views of a photo message part (an image, its CardView, a RippleLayout and the nested
 * binding of an included layout) and inflates that layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.RippleLayout;

public abstract class MessagePartPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final CardView cardView;

  /**
   * A binding of its own rather than a view, so its views are reached through this object.
   */
  @NonNull
  public final CorruptTextBinding photoView;

  @NonNull
  public final RippleLayout rippleLayout;

  protected MessagePartPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView photoImageView, CardView cardView, CorruptTextBinding photoView,
      RippleLayout rippleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoImageView = photoImageView;
    this.cardView = cardView;
    this.photoView = photoView;
    this.rippleLayout = rippleLayout;
  }

  @NonNull
  public static MessagePartPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessagePartPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates aa_message_part_photo with inflateInternal, which builds the binding for that
    // layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<MessagePartPhotoBinding>inflateInternal(inflater, R.layout.aa_message_part_photo, root, attachToRoot, component);
  }
}
