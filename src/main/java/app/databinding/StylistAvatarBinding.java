/*
 * Declares a name text view and an avatar image view plus a bindable DescriptionViewModel. A
 * concrete subclass supplies the views and provides setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.productvariant.DescriptionViewModel;

public abstract class StylistAvatarBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView avatarView;

  /**
   * Bindable slot for layout expressions; setViewModel is the declared way to change it.
   */
  @Bindable
  protected DescriptionViewModel viewModel;

  protected StylistAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, ImageView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.avatarView = avatarView;
  }

  public abstract void setViewModel(@Nullable DescriptionViewModel viewModel);
}
