/*
 * Shows the message resource id held by a FindCustomerViewModel as error text on the email input;
 * the other views are only located and handed to the superclass. The constructor marks a full
 * rebind, and setViewModel and the slot-0 LiveData callback add their own bits. executeBindings
 * then fetches the current LiveData, re-registers it in slot 0 and writes its unboxed value to the
 * input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.LinkedTextView;
import com.dalvobex.member.util.view.TCEditText;

import app.dialogs.TextInputBindings;
import app.start.welcome.FindCustomerViewModel;

/**
 * Binds the legal info form to a FindCustomerViewModel, observing only viewModel.messageResId. Bit 0x1
 * marks a status change, 0x2 a replaced view model and 0x4 a full rebind.
 */
public class LegalInfoBinding extends ErrorFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The data view, legal text, next button and error view are found by id at positions 2 to
        // 5. Positions 0 and 1 are rootLayout and emailInput, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataView, 2);
        sViewsWithIds.put(R.id.legalInfoTextView, 3);
        sViewsWithIds.put(R.id.nextButton, 4);
        sViewsWithIds.put(R.id.errorView, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the flags with 0x4.
     */
    private long mDirtyFlags = -1L;

    public LegalInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length, covering positions 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LegalInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is reserved, and only slot 0 is used.
        super(bindingComponent, root, 1, (LinearLayout) bindings[2]
                , (TCEditText) bindings[1]
                , (ErrorView) bindings[5]
                , (LinkedTextView) bindings[3]
                , (AppCompatButton) bindings[4]
        );
        this.emailInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the first executeBindings reads and registers the message LiveData.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the id of the viewModel variable
        if (8 == variableId) {
            // A value of the wrong type for id 8 makes the cast throw ClassCastException. Any
            // other id returns false.
            setViewModel((FindCustomerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FindCustomerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 lies inside the 0x7 mask, so the next pass re-reads the new view model's
            // LiveData and moves slot 0 to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. Any other slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onStatusChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is registered with viewModel.messageResId; a change sets bit 0x1.
     */
    private boolean onStatusChanged(MutableLiveData<Integer> viewModelStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a change during the pass sets
            // fresh bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer viewModelStatusGetValue = null;
        LiveData<Integer> viewModelStatus = null;
        FindCustomerViewModel viewModel = this.mViewModel;
        int viewModelStatusValue = 0;

        // 0x7 covers all three bits, so any cause re-reads the value. For example, with no view
        // model, viewModelStatus stays null, slot 0 stops observing, and setErrorText receives 0.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.messageResId
                viewModelStatus = viewModel.getMessageResId();
            }
            // Registration runs on every pass, so slot 0 always follows the current view model's
            // LiveData.
            updateLiveDataRegistration(0, viewModelStatus);

            if ((dirtyFlags & 0x7L) != 0) {

                if (viewModelStatus != null) {
                    // read viewModel.messageResId.getValue()
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }
                // safeUnbox maps a LiveData with no value yet to 0.
                viewModelStatusValue = ViewDataBinding.safeUnbox(viewModelStatusGetValue);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextInputBindings.setErrorText(this.emailInput, viewModelStatusValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.messageResId
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
