/*
 * Abstract data binding for a form with a photo, a text input and a submit button, tied to an
 * EditMemberCreatedItemViewModel through the bindable mModel field. setModel is left to a
 * subclass. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores the three view references.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.memberitem.edit.EditMemberCreatedItemViewModel;

import com.dalvobex.member.util.view.CloudinaryImageView;
import com.dalvobex.member.util.view.TCEditText;

public abstract class FormBinding extends ViewDataBinding {
  @NonNull
  public final CloudinaryImageView photo;

  @NonNull
  public final TCEditText input;

  @NonNull
  public final Button submitButton;

  @Bindable
  protected EditMemberCreatedItemViewModel mModel;

  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CloudinaryImageView photo, TCEditText input, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photo = photo;
    this.input = input;
    this.submitButton = submitButton;
  }

  public abstract void setModel(@Nullable EditMemberCreatedItemViewModel model);

}
