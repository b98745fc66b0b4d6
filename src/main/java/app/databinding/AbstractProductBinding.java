/*
 * Declares the view fields of a data-binding layout with a product image, thumbnail, title, a
 * container and an included element, leaving a generated subclass to locate the views and
 * ViewDataBinding to drive rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.util.view.NetworkImageView;

public abstract class AbstractProductBinding extends ViewDataBinding {
  @NonNull
  public final CorruptTextBinding includedBinding;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NetworkImageView image;

  @NonNull
  public final NetworkImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Forwards the component, root and observed-field count to ViewDataBinding and then stores each
   * view once; the fields are final, so the views cannot be swapped later.
   */
  protected AbstractProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CorruptTextBinding includedBinding, LinearLayout container, NetworkImageView image,
      NetworkImageView thumbnail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
    this.container = container;
    this.image = image;
    this.thumbnail = thumbnail;
    this.title = title;
  }
}
