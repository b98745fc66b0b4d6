/*
 * Holds the views of a two-option radio choice: a layout root, a radio group and its two material
 * radio buttons. It also keeps a bindable GenderPreferenceViewModel in mSelection, supplied by a
 * concrete subclass through setSelection. The constructor only stores the views it is handed after
 * ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.start.welcome.GenderPreferenceViewModel;

public abstract class ChoiceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialRadioButton firstOption;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final MaterialRadioButton secondOption;

  @Bindable
  protected GenderPreferenceViewModel mSelection;

  protected ChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, MaterialRadioButton firstOption, RadioGroup optionGroup,
      MaterialRadioButton secondOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.firstOption = firstOption;
    this.optionGroup = optionGroup;
    this.secondOption = secondOption;
  }

  public abstract void setSelection(@Nullable GenderPreferenceViewModel selection);
}
