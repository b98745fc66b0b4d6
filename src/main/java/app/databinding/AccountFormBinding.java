/*
 * Binds the sign-in form to a LoginViewModel. Four LiveData fields drive the error text on the
 * email and password fields and the visibility and text of one text view, and a single listener
 * sends sign-in button clicks to attemptLogin. Changes are tracked as bits in mDirtyFlags: setters
 * and LiveData callbacks set bits and request a rebind, and executeBindings takes and clears the
 * bits under the lock, then re-reads and reapplies only the affected values. invalidateAll sets
 * just the invalidate-all bit, which every mask includes, so a full pass refreshes everything and
 * attaches the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalvobex.member.R;
import com.dalvobex.member.util.view.LinkedTextView;
import com.dalvobex.member.util.view.TCEditText;

import app.callback.ClickListenerImpl;
import app.dialogs.TextInputBindings;
import login.LoginViewModel;
import app.util.BindingAdapters;

public class AccountFormBinding extends AccountFormBaseBinding implements ClickListenerImpl.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps view ids to slots in the array that mapBindings fills. Slots 5 to 11 are views found by
    // id, and slots 0 to 4 are the root and bound views, whose tags the constructor clears.
    sViewsWithIds.put(R.id.userEmailTitle, 5);
    sViewsWithIds.put(R.id.userEmail, 6);
    sViewsWithIds.put(R.id.biometricLayout, 7);
    sViewsWithIds.put(R.id.biometricSwitch, 8);
    sViewsWithIds.put(R.id.legalInfoTextView, 9);
    sViewsWithIds.put(R.id.forgotPasswordTextView, 10);
    sViewsWithIds.put(R.id.newToNordstromTextView, 11);
  }
  /**
   * The root ScrollView from slot 0, kept here because the base class has no field for it.
   */
  @NonNull
  private final ScrollView mboundView0;
  @Nullable
  private final View.OnClickListener mCallback3;

  public AccountFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the length of the bindings array, covering slots 0 through 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private AccountFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observed local fields: the four LiveData registered at ids 0 to 3 in
    // executeBindings. The casts must follow the base constructor's parameter order. For example,
    // slot 1 is the email field and slot 2 the password field, so swapping them would compile but
    // bind errors to the wrong field.
    super(bindingComponent, root, 4
      , (LinearLayout) bindings[7]
      , (SwitchMaterial) bindings[8]
      , (TCEditText) bindings[1]
      , (LinkedTextView) bindings[10]
      , (TextView) bindings[3]
      , (LinkedTextView) bindings[9]
      , (LinkedTextView) bindings[11]
      , (TCEditText) bindings[2]
      , (AppCompatButton) bindings[4]
      , (TextView) bindings[6]
      , (TextView) bindings[5]
      );
    this.emailEditText.setTag(null);
    this.fullNameTextView.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.passwordEditText.setTag(null);
    this.signInButton.setTag(null);
    // Links the root view to this binding so the binding can be found again from the view.
    setRootTag(root);
    // The listener is created once. The 1 is the source id handed back to
    // handleClick.
    mCallback3 = new ClickListenerImpl(this, 1);
    // Comes last because the rebind it requests reads mCallback3 and the view fields, which must
    // already be set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment, not OR, so earlier bits are dropped. That is harmless because every
        // mask in executeBindings includes 0x20. It also replaces the all-ones starting value of
        // mDirtyFlags.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is set. executeBindings zeroes the flags at the start of each pass.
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
    // 8 is the binding id of the viewModel variable
    if (8 == variableId) {
      setViewModel((LoginViewModel) variable);
    }
    else {
      // Any other id is rejected without changing state. A null value for id 8 still counts as set
      // and detaches the model.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LoginViewModel ViewModel) {
    // The field is written outside the lock. Bit 0x10 then makes the next pass re-read all four
    // LiveData through the new model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    // Tells listeners of this binding that property 8, the viewModel, changed. requestRebind then
    // schedules executeBindings.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration: 0 is errorVisibility, 1
    // loginError, 2 emailError and 3 passwordError. Each handler sets bit 1 << id, and unknown ids
    // return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelErrorVisibility((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelLoginError((MutableLiveData<Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelEmailError((MutableLiveData<Integer>) object, fieldId);
      case 3 :
        return onChangeViewModelPasswordError((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelErrorVisibility(MutableLiveData<Integer> ViewModelErrorVisibility, int fieldId) {
    // Only fieldId 0, a change of the whole value, sets the bit. Returning true tells the base
    // class that a rebind is needed, and any other fieldId is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoginError(MutableLiveData<Integer> ViewModelLoginError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEmailError(MutableLiveData<Integer> ViewModelEmailError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPasswordError(MutableLiveData<Integer> ViewModelPasswordError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock in one step. A change that arrives during
    // the pass therefore sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A local copy is read once, so the whole pass uses one model even if setViewModel runs
    // meanwhile.
    LoginViewModel viewModel = mViewModel;
    LiveData<Integer> viewModelEmailError = null;
    Integer viewModelPasswordErrorGetValue = null;
    Integer viewModelErrorVisibilityGetValue = null;
    Integer viewModelLoginErrorGetValue = null;
    LiveData<Integer> viewModelPasswordError = null;
    LiveData<Integer> viewModelErrorVisibility = null;
    Integer viewModelEmailErrorGetValue1 = null;
    LiveData<Integer> viewModelLoginError = null;
    // safeUnbox turns a null Integer into 0. With no model, every int below stays 0, and
    // setVisibility(0) is View.VISIBLE, so the text view is shown.
    int java_lang_Integer_safeUnboxViewModelLoginErrorGetValue = 0;
    int java_lang_Integer_safeUnboxViewModelPasswordErrorGetValueInt0 = 0;
    int java_lang_Integer_safeUnboxViewModelEmailErrorGetValueInt0 = 0;
    int java_lang_Integer_safeUnboxViewModelErrorVisibilityGetValue = 0;

    // 0x3f is the union of all six flag bits, so this block is skipped only when nothing is dirty.
    if ((dirtyFlags & 0x3fL) != 0) {

    // 0x31 combines errorVisibility (0x1), viewModel (0x10) and invalidate all (0x20). The
    // other masks follow the same pattern for their own bit.
    if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                // read viewModel.errorVisibility
                viewModelErrorVisibility = viewModel.getErrorVisibility();
            }
            // Replaces the observer in slot 0. It runs even when viewModel is null, and null drops
            // the old model's LiveData so it stops triggering rebinds.
            updateLiveDataRegistration(0, viewModelErrorVisibility);

            if (viewModelErrorVisibility != null) {
                // read viewModel.errorVisibility.getValue()
                viewModelErrorVisibilityGetValue = viewModelErrorVisibility.getValue();
            }

            // read safeUnbox(viewModel.errorVisibility.getValue())
            java_lang_Integer_safeUnboxViewModelErrorVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelErrorVisibilityGetValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {

            if (viewModel != null) {
                // read viewModel.loginError
                viewModelLoginError = viewModel.getLoginError();
            }
            updateLiveDataRegistration(1, viewModelLoginError);

            if (viewModelLoginError != null) {
                // read viewModel.loginError.getValue()
                viewModelLoginErrorGetValue = viewModelLoginError.getValue();
            }

            // read safeUnbox(viewModel.loginError.getValue())
            java_lang_Integer_safeUnboxViewModelLoginErrorGetValue = ViewDataBinding.safeUnbox(viewModelLoginErrorGetValue);
    }
    // Example: when emailError posts a value, onFieldChange sets 0x4. In the next pass 0x4 & 0x31
    // and 0x4 & 0x32 are 0, but 0x4 & 0x34 is not, so only the email value is read and applied.
    if ((dirtyFlags & 0x34L) != 0) {

            if (viewModel != null) {
                // read viewModel.emailError
                viewModelEmailError = viewModel.getEmailError();
            }
            updateLiveDataRegistration(2, viewModelEmailError);

            if (viewModelEmailError != null) {
                // read viewModel.emailError.getValue()
                viewModelEmailErrorGetValue1 = viewModelEmailError.getValue();
            }

            // read safeUnbox(viewModel.emailError.getValue())
            java_lang_Integer_safeUnboxViewModelEmailErrorGetValueInt0 = ViewDataBinding.safeUnbox(viewModelEmailErrorGetValue1);
    }
    if ((dirtyFlags & 0x38L) != 0) {

            if (viewModel != null) {
                // read viewModel.passwordError
                viewModelPasswordError = viewModel.getPasswordError();
            }
            updateLiveDataRegistration(3, viewModelPasswordError);

            if (viewModelPasswordError != null) {
                // read viewModel.passwordError.getValue()
                viewModelPasswordErrorGetValue = viewModelPasswordError.getValue();
            }

            // read safeUnbox(viewModel.passwordError.getValue())
            java_lang_Integer_safeUnboxViewModelPasswordErrorGetValueInt0 = ViewDataBinding.safeUnbox(viewModelPasswordErrorGetValue);
    }
    }
    if ((dirtyFlags & 0x34L) != 0) {

        TextInputBindings.setErrorText(this.emailEditText, java_lang_Integer_safeUnboxViewModelEmailErrorGetValueInt0);
    }
    // The int goes straight to setVisibility, so errorVisibility must hold View visibility
    // constants.
    if ((dirtyFlags & 0x31L) != 0) {

        // fullNameTextView takes its visibility from errorVisibility. Its text comes from
        // loginError below.
        this.fullNameTextView.setVisibility(java_lang_Integer_safeUnboxViewModelErrorVisibilityGetValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        BindingAdapters.setTextFromRes(this.fullNameTextView, java_lang_Integer_safeUnboxViewModelLoginErrorGetValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        TextInputBindings.setErrorText(this.passwordEditText, java_lang_Integer_safeUnboxViewModelPasswordErrorGetValueInt0);
    }
    // The listener is attached only on a full invalidation, because mCallback3 never changes after
    // construction.
    if ((dirtyFlags & 0x20L) != 0) {

        this.signInButton.setOnClickListener(mCallback3);
    }
    }

    // --------------------
    // listener callback impls
    // --------------------
    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        LoginViewModel viewModel = mViewModel;

        // The model is read at click time, so a click uses whichever model was set last, and a
        // click with no model does nothing. sourceId is not checked because this binding has one
        // listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.attemptLogin();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorVisibility
        flag 1 (0x2L): viewModel.loginError
        flag 2 (0x4L): viewModel.emailError
        flag 3 (0x8L): viewModel.passwordError
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
