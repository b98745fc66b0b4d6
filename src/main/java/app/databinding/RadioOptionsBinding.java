/*
 * Abstract data binding for a screen that asks one question and offers three radio options. It
 * holds references to the content and options layouts, scroll view, icon, error view, radio group,
 * the three radio buttons, a footer and a continue button. It is tied to a
 * SelectReturnMethodViewModel through the bindable mModel field, while setModel is implemented by
 * a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.TCRadioButton;
import com.dalvobex.member.util.view.TCRadioGroup;

import returnmethod.navigation.SelectReturnMethodViewModel;

public abstract class RadioOptionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout optionsContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ErrorView errorView;

  /**
   * option1, option2 and option3 are separate fields beside radioGroup, so code can reach each
   * button directly without walking the group's children.
   */
  @NonNull
  public final TCRadioButton option1;

  @NonNull
  public final TCRadioButton option2;

  @NonNull
  public final TextView question;

  @NonNull
  public final TCRadioButton option3;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TCRadioGroup radioGroup;

  @NonNull
  public final AppCompatButton continueButton;

  @Bindable
  protected SelectReturnMethodViewModel mModel;

  /**
   * The constructor stores view references only. The binding component, root and local field count
   * go straight to ViewDataBinding.
   */
  protected RadioOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ConstraintLayout optionsContainer, ImageView icon,
      NestedScrollView scrollView, ErrorView errorView, TCRadioButton option1,
      TCRadioButton option2, TextView question, TCRadioButton option3, LinearLayout optionsLayout,
      ConstraintLayout footer, TCRadioGroup radioGroup, AppCompatButton continueButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.optionsContainer = optionsContainer;
    this.icon = icon;
    this.scrollView = scrollView;
    this.errorView = errorView;
    this.option1 = option1;
    this.option2 = option2;
    this.question = question;
    this.option3 = option3;
    this.optionsLayout = optionsLayout;
    this.footer = footer;
    this.radioGroup = radioGroup;
    this.continueButton = continueButton;
  }

  public abstract void setModel(@Nullable SelectReturnMethodViewModel model);

}
