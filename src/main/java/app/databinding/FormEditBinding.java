/*
 * Abstract data-binding base for an editable form made of four custom edit texts in three section
 * layouts, with a label and two buttons. Subclasses hand the inflated views to the constructor and
 * implement setViewModel, which takes a RedemptionFormViewModel held in the bindable viewModel
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.util.view.TCEditText;

import app.navigation2.RedemptionFormViewModel;

public abstract class FormEditBinding extends ViewDataBinding {
  @NonNull
  public final TCEditText firstEditText;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TCEditText secondEditText;

  @NonNull
  public final LinearLayout firstSectionLayout;

  @NonNull
  public final TCEditText thirdEditText;

  @NonNull
  public final LinearLayout secondSectionLayout;

  @NonNull
  public final TextView formLabel;

  @NonNull
  public final TCEditText fourthEditText;

  @NonNull
  public final LinearLayout thirdSectionLayout;

  @Bindable
  protected RedemptionFormViewModel viewModel;

  protected FormEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TCEditText firstEditText, Button firstButton, Button secondButton,
      TCEditText secondEditText, LinearLayout firstSectionLayout, TCEditText thirdEditText,
      LinearLayout secondSectionLayout, TextView formLabel, TCEditText fourthEditText,
      LinearLayout thirdSectionLayout) {
    // Views are assigned only after the parent constructor has set up the binding over the root
    // view.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstEditText = firstEditText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.secondEditText = secondEditText;
    this.firstSectionLayout = firstSectionLayout;
    this.thirdEditText = thirdEditText;
    this.secondSectionLayout = secondSectionLayout;
    this.formLabel = formLabel;
    this.fourthEditText = fourthEditText;
    this.thirdSectionLayout = thirdSectionLayout;
  }

  /**
   * Nullable, so callers may clear the model.
   */
  public abstract void setViewModel(@Nullable RedemptionFormViewModel viewModel);
}
