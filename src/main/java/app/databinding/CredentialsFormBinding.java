/*
 * Declares the abstract data-binding class for a card-entry form with five text inputs and two
 * buttons; a concrete subclass supplies the views through the constructor and implements
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.util.view.TCEditText;

import app.payment.di.AddCardViewModel;

public abstract class CredentialsFormBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final TCEditText cardNumberInput;

  @NonNull
  public final TCEditText billingNameInput;

  @NonNull
  public final TCEditText expirationDateInput;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TCEditText securityCodeInput;

  @NonNull
  public final TCEditText zipCodeInput;

  @Bindable
  protected AddCardViewModel mViewModel;

  /**
   * The binding component, root and count of observed fields pass straight to ViewDataBinding;
   * each view argument is stored once in a final field.
   */
  protected CredentialsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, TCEditText cardNumberInput, TCEditText billingNameInput,
      TCEditText expirationDateInput, Button cancelButton, TCEditText securityCodeInput,
      TCEditText zipCodeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.cardNumberInput = cardNumberInput;
    this.billingNameInput = billingNameInput;
    this.expirationDateInput = expirationDateInput;
    this.cancelButton = cancelButton;
    this.securityCodeInput = securityCodeInput;
    this.zipCodeInput = zipCodeInput;
  }

  public abstract void setViewModel(@Nullable AddCardViewModel viewModel);

}
