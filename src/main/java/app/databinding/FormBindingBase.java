/*
 * Declares the views of a sign-in style form for subclasses to fill: header and title, email,
 * password and confirmation inputs, several ValidationViews and row layouts, error displays, a
 * linked text and a footer. Every view field is final and set once by the protected constructor.
 * The view model lives in mViewModel and changes only through the setViewModel a subclass
 * provides.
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

import app.signin.SignInViewModel;

import com.dalvobex.member.util.view.ErrorMessage;
import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.LinkedTextView;
import com.dalvobex.member.util.view.TCEditText;
import com.dalvobex.member.util.view.ValidationView;

public abstract class FormBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ValidationView emailValidation;

  @NonNull
  public final ErrorMessage errorMessage;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final TCEditText emailInput;

  @NonNull
  public final LinkedTextView linkedText;

  @NonNull
  public final LinearLayout passwordLayout;

  /**
   * headerBinding is the binding of an included layout, so its views are reached through it rather
   * than as fields here.
   */
  @NonNull
  public final ChoiceBinding headerBinding;

  @NonNull
  public final TCEditText passwordInput;

  @NonNull
  public final ValidationView firstValidation;

  @NonNull
  public final ValidationView secondValidation;

  @NonNull
  public final ValidationView thirdValidation;

  @NonNull
  public final TCEditText confirmInput;

  @NonNull
  public final LinearLayout firstRowLayout;

  @NonNull
  public final LinearLayout secondRowLayout;

  @NonNull
  public final LinearLayout thirdRowLayout;

  @NonNull
  public final TextView footerText;

  @Bindable
  protected SignInViewModel mViewModel;

  protected FormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton, LinearLayout headerLayout, TextView titleText,
      ValidationView emailValidation, ErrorMessage errorMessage, ErrorView errorView,
      TCEditText emailInput, LinkedTextView linkedText, LinearLayout passwordLayout,
      ChoiceBinding headerBinding, TCEditText passwordInput,
      ValidationView firstValidation, ValidationView secondValidation,
      ValidationView thirdValidation, TCEditText confirmInput, LinearLayout firstRowLayout,
      LinearLayout secondRowLayout, LinearLayout thirdRowLayout, TextView footerText) {
    // _localFieldCount tells ViewDataBinding how many observable fields a subclass will register,
    // which sizes its listener slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.emailValidation = emailValidation;
    this.errorMessage = errorMessage;
    this.errorView = errorView;
    this.emailInput = emailInput;
    this.linkedText = linkedText;
    this.passwordLayout = passwordLayout;
    this.headerBinding = headerBinding;
    this.passwordInput = passwordInput;
    this.firstValidation = firstValidation;
    this.secondValidation = secondValidation;
    this.thirdValidation = thirdValidation;
    this.confirmInput = confirmInput;
    this.firstRowLayout = firstRowLayout;
    this.secondRowLayout = secondRowLayout;
    this.thirdRowLayout = thirdRowLayout;
    this.footerText = footerText;
  }

  /**
   * The base never reads mViewModel itself; how storing the model leads to view updates is left to
   * the subclass.
   */
  public abstract void setViewModel(@Nullable SignInViewModel viewModel);
}
