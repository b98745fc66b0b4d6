/*
 * Declares the abstract data-binding class for a style-variant message card, exposing its image,
 * icon, title and description views plus a nested binding for an included title block. The static
 * inflate methods build the layout through ViewDataBinding, which creates the concrete subclass;
 * the three-argument form uses the app-wide default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.CloudinaryImageView;

public abstract class MessagePartStyleVariantBinding extends ViewDataBinding {
  @NonNull
  public final CloudinaryImageView cloudinaryImage;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View iconView;

  @NonNull
  public final CorruptTextBinding includedTitle;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order is image, card, icon, included title, title, description, not the field
   * declaration order, so a subclass must follow this signature.
   */
  protected MessagePartStyleVariantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CloudinaryImageView cloudinaryImage, CardView cardView, View iconView,
      CorruptTextBinding includedTitle, TextView titleView, TextView descriptionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudinaryImage = cloudinaryImage;
    this.cardView = cardView;
    this.iconView = iconView;
    this.includedTitle = includedTitle;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  @NonNull
  public static MessagePartStyleVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessagePartStyleVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates this class's layout and returns the binding created for it, typed
    // to this class by the explicit type argument.
    return ViewDataBinding.<MessagePartStyleVariantBinding>inflateInternal(inflater, R.layout.aa_message_part_style_variant, root, attachToRoot, bindingComponent);
  }
}
