/*
 * Holds typed references to the views of a sign-in form and a slot for its LoginViewModel, while a
 * concrete subclass does the binding work. The constructor passes the binding component, the root
 * view and the count of observed fields to ViewDataBinding, then stores each view it receives.
 * setViewModel is the one abstract hook a subclass must supply.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalvobex.member.util.view.LinkedTextView;
import com.dalvobex.member.util.view.TCEditText;

import login.LoginViewModel;

public abstract class AccountFormBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout biometricLayout;

  @NonNull
  public final SwitchMaterial biometricSwitch;

  @NonNull
  public final TCEditText emailEditText;

  @NonNull
  public final LinkedTextView forgotPasswordTextView;

  @NonNull
  public final TextView fullNameTextView;

  @NonNull
  public final LinkedTextView legalInfoTextView;

  @NonNull
  public final LinkedTextView newMemberTextView;

  @NonNull
  public final TCEditText passwordEditText;

  @NonNull
  public final AppCompatButton signInButton;

  @NonNull
  public final TextView userEmailTextView;

  @NonNull
  public final TextView userEmailTitleTextView;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * The views arrive already found and cast by the subclass. This constructor does no lookup and
   * does not check them for null.
   */
  protected AccountFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout biometricLayout, SwitchMaterial biometricSwitch, TCEditText emailEditText,
      LinkedTextView forgotPasswordTextView, TextView fullNameTextView,
      LinkedTextView legalInfoTextView, LinkedTextView newMemberTextView,
      TCEditText passwordEditText, AppCompatButton signInButton,
      TextView userEmailTextView, TextView userEmailTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.biometricLayout = biometricLayout;
    this.biometricSwitch = biometricSwitch;
    this.emailEditText = emailEditText;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.fullNameTextView = fullNameTextView;
    this.legalInfoTextView = legalInfoTextView;
    this.newMemberTextView = newMemberTextView;
    this.passwordEditText = passwordEditText;
    this.signInButton = signInButton;
    this.userEmailTextView = userEmailTextView;
    this.userEmailTitleTextView = userEmailTitleTextView;
  }

  /**
   * The implementation shown stores the model, marks it dirty and requests a rebind. Null is
   * accepted and clears every bound value.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
