/*
 * Declares the view fields shared by bindings of a simple action message layout, including a
 * nested binding for the price block. The static inflate methods create an instance through the
 * data binding library; a concrete subclass supplies the views and the binding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;

public abstract class MessagePartSimpleActionBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  /**
   * This is a nested binding, not a View; its own fields reach the price block's views.
   */
  @NonNull
  public final CorruptTextBinding priceBlock;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  protected MessagePartSimpleActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView imageView, CorruptTextBinding priceBlock,
      TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.priceBlock = priceBlock;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static MessagePartSimpleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessagePartSimpleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates aa_message_part_simple_action and returns the binding class
    // generated for that layout, cast to this type.
    return ViewDataBinding.<MessagePartSimpleActionBinding>inflateInternal(inflater, R.layout.aa_message_part_simple_action, root, attachToRoot, _bindingComponent);
  }
}
