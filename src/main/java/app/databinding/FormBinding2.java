/*
 * Declares the typed view fields and the bindable StoreProfileViewModel slot for a form screen
 * with an input field, label, hint, counter, error view and submit button. A concrete subclass
 * receives the views already located and passes the binding component, root and observer slot
 * count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.storeprofile.StoreProfileViewModel;
import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.TCEditText;

public abstract class FormBinding2 extends ViewDataBinding {
  @NonNull
  public final TCEditText inputEditText;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView counterText;

  @Bindable
  protected StoreProfileViewModel viewModel;

  protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TCEditText inputEditText, LinearLayout inputLayout, ErrorView errorView, TextView labelText,
      AppCompatButton submitButton, TextView hintText, TextView counterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.errorView = errorView;
    this.labelText = labelText;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.counterText = counterText;
  }

  public abstract void setViewModel(@Nullable StoreProfileViewModel viewModel);
}
