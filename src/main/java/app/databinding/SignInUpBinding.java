/*
 * Binds a SignInViewModel to the sign-in and sign-up form: four LiveData<Integer> values set the
 * error text of three text inputs and the visibility of one row, and the included
 * view_gender_preferences layout is bound as the child ChoiceBinding headerBinding. Changes are
 * recorded as bits in mDirtyFlags: 0x1, 0x4, 0x8 and 0x10 for the LiveData sources, 0x2 for the
 * included binding, 0x20 for a new view model and 0x40 for a full invalidation. executeBindings
 * applies only the parts whose bits are set, then always runs the child binding. The child is also
 * invalidated, checked for pending work and given the lifecycle owner together with this binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvobex.member.R;

public class SignInUpBinding extends FormBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 20 slots, one per bound view (0 to 19); slot 1, a LinearLayout, contains the
        // included view_gender_preferences layout, whose binding lands in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"view_gender_preferences"},
            new int[] {6},
            new int[] {com.dalvobex.member.R.layout.view_gender_preferences});
        // Slots 7 to 19 are found by resource ID; slots 0 to 5 have no entry here, so mapBindings
        // finds them through their binding tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.signInHeader, 7);
        sViewsWithIds.put(R.id.signUpHeader, 8);
        sViewsWithIds.put(R.id.userEmail, 9);
        sViewsWithIds.put(R.id.editEmail, 10);
        sViewsWithIds.put(R.id.fullName, 11);
        sViewsWithIds.put(R.id.noSpacesView, 12);
        sViewsWithIds.put(R.id.oneNumberView, 13);
        sViewsWithIds.put(R.id.onLetterView, 14);
        sViewsWithIds.put(R.id.eightCharsView, 15);
        sViewsWithIds.put(R.id.forgotPasswordTextView, 16);
        sViewsWithIds.put(R.id.errorMessage, 17);
        sViewsWithIds.put(R.id.confirmButton, 18);
        sViewsWithIds.put(R.id.errorView, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    // Z E R O U P D A T E
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SignInUpBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SignInUpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, ids 0 to 4: four LiveData registrations plus
        // the included binding at id 1.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (com.dalvobex.member.util.view.ValidationView) bindings[15]
            , (com.dalvobex.member.util.view.ErrorMessage) bindings[17]
            , (com.dalvobex.member.util.view.ErrorView) bindings[19]
            , (com.dalvobex.member.util.view.TCEditText) bindings[2]
            , (com.dalvobex.member.util.view.LinkedTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (app.databinding.ChoiceBinding) bindings[6]
            , (com.dalvobex.member.util.view.TCEditText) bindings[3]
            , (com.dalvobex.member.util.view.ValidationView) bindings[12]
            , (com.dalvobex.member.util.view.ValidationView) bindings[14]
            , (com.dalvobex.member.util.view.ValidationView) bindings[13]
            , (com.dalvobex.member.util.view.TCEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.headerLayout.setTag(null);
        this.emailInput.setTag(null);
        // Registers the included binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.headerBinding);
        this.passwordInput.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.confirmInput.setTag(null);
        this.firstRowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, because 0x40 is inside every mask in executeBindings and
                // already covers any earlier bits.
                mDirtyFlags = 0x40L;
        }
        // The included layout keeps its own flags, so it has to be invalidated separately.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work here too.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 8 is the view model, and other ids return false; a value of another type
        // throws ClassCastException.
        if (8 == variableId) {
            setViewModel((app.signin.SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.signin.SignInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in all four LiveData masks, so a new view model makes every source be
            // read and registered again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the registrations: 0 passwordError, 2 firstNameError, 3 lastNameError, 4
        // passwordLengthProgress, while id 1 is the included ChoiceBinding; unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onPrimaryDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onGenderPreferencesChanged((app.databinding.ChoiceBinding) object, fieldId);
            case 2 :
                return onSecondaryDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onTertiaryDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onQuaternaryDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onPrimaryDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> DataProvider, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x2 only for fieldId 0. No mask in executeBindings contains 0x2, so the only step
     * such a pass runs is executeBindingsOn(headerBinding).
     */
    private boolean onGenderPreferencesChanged(app.databinding.ChoiceBinding GenderPreferences, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Each LiveData handler sets its own bit only for fieldId 0 and ignores every other field id.
     */
    private boolean onSecondaryDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> DataProvider, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTertiaryDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> DataProvider, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onQuaternaryDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> DataProvider, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock; bits set during this pass stay in
        // mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataProviderUnwrappedValue = 0;
        int dataProviderGetValue3 = 0;
        int dataProviderGetValue2 = 0;
        int dataProviderGetValue1 = 0;
        app.signin.SignInViewModel viewModel = mViewModel;

        // 0x7d is every bit except 0x2, the included binding's bit.
        if ((dirtyFlags & 0x7dL) != 0) {

                // Example: right after setViewModel the flags are 0x20, and 0x20 overlaps 0x61,
                // 0x64, 0x68 and 0x70, so all four sources are read and registered again.
                if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel.passwordError
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelPasswordError = null;
                    if (viewModel != null) {
                        viewModelPasswordError = viewModel.getPasswordError();
                    }
                    // With no view model, null is registered, which drops the previous source in
                    // slot 0, and safeUnbox then yields 0.
                    updateLiveDataRegistration(0, viewModelPasswordError);
                    // read safeUnbox(viewModel.passwordError)
                    dataProviderGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPasswordError != null ? viewModelPasswordError.getValue() : null);
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    // read viewModel.firstNameError
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelFirstNameError = null;
                    if (viewModel != null) {
                        viewModelFirstNameError = viewModel.getFirstNameError();
                    }
                    // Registered as local field 2, because id 1 belongs to the included binding.
                    updateLiveDataRegistration(2, viewModelFirstNameError);
                    // read safeUnbox(viewModel.firstNameError)
                    dataProviderGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFirstNameError != null ? viewModelFirstNameError.getValue() : null);
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    // read viewModel.lastNameError
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelLastNameError = null;
                    if (viewModel != null) {
                        viewModelLastNameError = viewModel.getLastNameError();
                    }
                    updateLiveDataRegistration(3, viewModelLastNameError);
                    // read safeUnbox(viewModel.lastNameError)
                    dataProviderGetValue3 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLastNameError != null ? viewModelLastNameError.getValue() : null);
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    // read viewModel.passwordLengthProgress
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelPasswordLengthProgress = null;
                    if (viewModel != null) {
                        viewModelPasswordLengthProgress = viewModel.getPasswordLengthProgress();
                    }
                    updateLiveDataRegistration(4, viewModelPasswordLengthProgress);
                    // read safeUnbox(viewModel.passwordLengthProgress)
                    dataProviderUnwrappedValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPasswordLengthProgress != null ? viewModelPasswordLengthProgress.getValue() : null);
                }
        }
        // firstNameError sets the error text of emailInput, lastNameError that of passwordInput,
        // and passwordError that of confirmInput; each int is passed unchanged to
        // TextInputBindings.setErrorText.
        if ((dirtyFlags & 0x64L) != 0) {
            app.dialogs.TextInputBindings.setErrorText(this.emailInput, dataProviderGetValue2);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            app.dialogs.TextInputBindings.setErrorText(this.passwordInput, dataProviderGetValue3);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            app.dialogs.TextInputBindings.setErrorText(this.confirmInput, dataProviderGetValue1);
        }
        // passwordLengthProgress is used as a visibility value, so 0, which a null value also
        // becomes after safeUnbox, shows firstRowLayout.
        if ((dirtyFlags & 0x70L) != 0) {
            this.firstRowLayout.setVisibility(dataProviderUnwrappedValue);
        }
        // Runs on every pass, whatever bits were set, so the included layout applies its own
        // pending changes in the same pass.
        executeBindingsOn(headerBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding needs the same owner to observe its own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }
}
