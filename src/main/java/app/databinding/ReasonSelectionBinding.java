/*
 * Declares the views of an account-creation reason screen: six reason checkboxes, a continue
 * button and a footer view, together with a bindable OnboardingViewModel. A concrete subclass
 * passes in the located views and provides setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.onboarding.OnboardingViewModel;
import com.dalvobex.member.ui.start.welcome.accountcreationreason.AccountCreationFooterView;

public abstract class ReasonSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AccountCreationFooterView footerView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final CheckBox advicePutOutfitsCheckBox;

  @NonNull
  public final CheckBox discoverStyleCheckBox;

  @NonNull
  public final CheckBox findFittingCheckBox;

  @NonNull
  public final CheckBox newItemsCheckBox;

  @NonNull
  public final CheckBox occasionCheckBox;

  @NonNull
  public final CheckBox saveTimeCheckBox;

  /**
   * Bindable slot read by layout expressions; setViewModel is the declared way to change it.
   */
  @Bindable
  protected OnboardingViewModel viewModel;

  /**
   * Only stores the references. The checkbox parameters are matched to fields by name, not by
   * their position in the layout, so each argument must line up with its field.
   */
  protected ReasonSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccountCreationFooterView footerView, Button continueButton, CheckBox advicePutOutfitsCheckBox,
      CheckBox discoverStyleCheckBox, CheckBox findFittingCheckBox, CheckBox newItemsCheckBox,
      CheckBox occasionCheckBox, CheckBox saveTimeCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerView = footerView;
    this.continueButton = continueButton;
    this.advicePutOutfitsCheckBox = advicePutOutfitsCheckBox;
    this.discoverStyleCheckBox = discoverStyleCheckBox;
    this.findFittingCheckBox = findFittingCheckBox;
    this.newItemsCheckBox = newItemsCheckBox;
    this.occasionCheckBox = occasionCheckBox;
    this.saveTimeCheckBox = saveTimeCheckBox;
  }

  public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);
}
