/*
 * Binds the reason screen so that the continue button calls OnboardingViewModel.markFinished. No
 * LiveData is observed: mDirtyFlags only tracks a new view model (0x1) and full invalidation
 * (0x2). executeBindings clears these bits under the object lock and attaches the click listener
 * when 0x2 was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListenerImpl;
import app.onboarding.OnboardingViewModel;
import com.dalvobex.member.R;

public class ReasonSelectionBindingImpl extends ReasonSelectionBinding implements ClickListenerImpl.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // mapBindings uses nine slots. Slot 0 is the root scroll view and slot 1 the continue button;
    // these seven IDs fill slots 2 to 8.
    sViewsWithIds.put(R.id.checkBoxFindBetterFittingClothes, 2);
    sViewsWithIds.put(R.id.checkBoxAdvicePuttingOutfitsTogether, 3);
    sViewsWithIds.put(R.id.checkBoxPrepareForUpcomingOccasionTrip, 4);
    sViewsWithIds.put(R.id.checkBoxLookingForSomethingNew, 5);
    sViewsWithIds.put(R.id.checkBoxSaveTimeShopping, 6);
    sViewsWithIds.put(R.id.checkBoxDiscoverOrElevateMyStyle, 7);
    sViewsWithIds.put(R.id.accountCreationFooter, 8);
  }

  @Nullable
  private final View.OnClickListener clickListener;

  @NonNull
  private final ScrollView scrollView;

  // pending bindings
  private long mDirtyFlags = -1L;

  public ReasonSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ReasonSelectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observer slots, since nothing here is observed. The casts pick views by slot index, so
    // the argument order follows the base constructor's parameters, not the slot numbers.
    super(bindingComponent, root, 0
        , (com.dalvobex.member.ui.start.welcome.accountcreationreason.AccountCreationFooterView) bindings[8]
        , (android.widget.Button) bindings[1]
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.CheckBox) bindings[7]
        , (android.widget.CheckBox) bindings[2]
        , (android.widget.CheckBox) bindings[5]
        , (android.widget.CheckBox) bindings[4]
        , (android.widget.CheckBox) bindings[6]
        );
    this.continueButton.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickListenerImpl(this, 1);
    // Sets 0x2, so the first pass attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable ID 8 is the only one accepted; any other ID returns false.
    if (8 == variableId) {
      setViewModel((app.onboarding.OnboardingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable app.onboarding.OnboardingViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    // Only 0x1 is set, which executeBindings does not act on. A new model still takes effect
    // because handleClick reads this.viewModel at click time.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false because no field is registered for observation.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

      // Runs only after invalidateAll, since that is the only source of 0x2. setViewModel alone
      // leaves the existing listener in place.
      this.continueButton.setOnClickListener(clickListener);
    }
  }

  @Override
  public final void handleClick(int callbackArg_0, android.view.View callbackArg_1) {
    OnboardingViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      // A click with no view model set does nothing. The callback's source ID and view are not
      // used.
      viewModel.markFinished();
    }
  }
}
