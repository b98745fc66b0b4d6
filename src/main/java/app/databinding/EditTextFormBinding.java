/*
 * Holds the views of an email referral form (two TCEditText fields, a code EditText and a submit
 * button) together with the EmailReferralViewModel they display, and leaves setViewModel to a
 * concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.util.view.TCEditText;
import referral.email.EmailReferralViewModel;

public abstract class EditTextFormBinding extends ViewDataBinding {
  @NonNull
  public final TCEditText emailEditText;

  @NonNull
  public final TCEditText passwordEditText;

  @NonNull
  public final EditText codeEditText;

  @Bindable
  protected EmailReferralViewModel mViewModel;

  @NonNull
  public final Button submitButton;

  protected EditTextFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TCEditText emailEditText, TCEditText passwordEditText, EditText codeEditText,
      Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEditText = emailEditText;
    this.passwordEditText = passwordEditText;
    this.codeEditText = codeEditText;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(@Nullable EmailReferralViewModel viewModel);
}
