/*
 * Holds typed references to the footer, submit button and two text inputs of a data-bound form,
 * plus the AccountCreationNameViewModel shown in it. The constructor only stores the views a
 * concrete subclass passes in, and that subclass must implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.accountcreation.AccountCreationNameViewModel;
import com.dalvobex.member.ui.start.welcome.accountcreationreason.AccountCreationFooterView;
import com.dalvobex.member.util.view.TCEditText;

public abstract class AccountCreationFormBinding extends ViewDataBinding {
  @NonNull
  public final AccountCreationFooterView footerView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TCEditText inputField;

  @NonNull
  public final TCEditText secondInputField;

  @Bindable
  protected AccountCreationNameViewModel mViewModel;

  protected AccountCreationFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccountCreationFooterView footerView, Button submitButton, TCEditText inputField,
      TCEditText secondInputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerView = footerView;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.secondInputField = secondInputField;
  }

  public abstract void setViewModel(@Nullable AccountCreationNameViewModel viewModel);
}
