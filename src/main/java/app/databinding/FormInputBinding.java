/*
 * Exposes the views of an edit form with four text inputs, an error message and a submit button,
 * plus a bindable view-model slot; a generated subclass finds the views and implements
 * setViewModel.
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

import com.dalvobex.member.util.view.ErrorMessage;
import com.dalvobex.member.util.view.TCEditText;

import q3.EditProfileViewModel;

public abstract class FormInputBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TCEditText firstInput;

  @NonNull
  public final ErrorMessage errorMessage;

  @NonNull
  public final TCEditText secondInput;

  @NonNull
  public final TCEditText thirdInput;

  @NonNull
  public final TCEditText fourthInput;

  @NonNull
  public final AppCompatButton submitButton;

  @Bindable
  protected EditProfileViewModel viewModel;

  /**
   * The views arrive already located by the subclass, so this constructor only assigns them after
   * the base class has taken the root and the observed-field count.
   */
  protected FormInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView title, TCEditText firstInput, ErrorMessage errorMessage,
      TCEditText secondInput, TCEditText thirdInput, TCEditText fourthInput,
      AppCompatButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.title = title;
    this.firstInput = firstInput;
    this.errorMessage = errorMessage;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);
}
