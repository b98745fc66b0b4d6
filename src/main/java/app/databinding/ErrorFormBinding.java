/*
 * Declares the abstract data-binding class for an email lookup form with one text input, an error
 * view, a linked text and a submit button, tied to FindCustomerViewModel through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.LinkedTextView;
import com.dalvobex.member.util.view.TCEditText;

import app.start.welcome.FindCustomerViewModel;

public abstract class ErrorFormBinding extends ViewDataBinding {
  /**
   * The layout's outer LinearLayout is exposed as a public field in addition to the root returned
   * by getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TCEditText emailInput;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LinkedTextView linkText;

  @NonNull
  public final AppCompatButton submitButton;

  /**
   * Stays null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected FindCustomerViewModel mViewModel;

  protected ErrorFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TCEditText emailInput, ErrorView errorView, LinkedTextView linkText,
      AppCompatButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.emailInput = emailInput;
    this.errorView = errorView;
    this.linkText = linkText;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(@Nullable FindCustomerViewModel viewModel);

}
