/*
 * Binds a form of two TCEditText fields, a plain EditText and a submit button to an
 * EmailReferralViewModel. setViewModel marks the model dirty and asks for a rebind;
 * executeBindings then reads four Integer LiveData values from the model, registers observers on
 * them, and pushes them into error text and the visibility of the content layout and loading view.
 * When an observed LiveData changes, onFieldChange sets that value's bit in mDirtyFlags so only
 * the matching views are refreshed. Clicking submit reaches onSubmit through callback1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback.ClickListenerImpl;
import app.dialogs.TextInputBindings;
import referral.email.EmailReferralViewModel;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.LoadingView;
import com.dalvobex.member.util.view.TCEditText;

public class NoteBindingImpl extends EditTextFormBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the note field is found by resource id; mapBindings puts it in slot 6, which the
        // private constructor reads back.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noteEditText, 6);
    }

    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final LoadingView loadingView;
    @Nullable
    private final View.OnClickListener callback1;

    public NoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, match the highest index the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Each onFieldNChanged handler sets the bit for its LiveData: nameError 0x1, contentVisibility
     * 0x2, emailError 0x4, loadingVisibility 0x8. Only fieldId 0, a change of the whole value,
     * schedules work; other ids return false.
     */
    private boolean onField1Changed(MutableLiveData<Integer> ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onField2Changed(MutableLiveData<Integer> ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onField3Changed(MutableLiveData<Integer> ViewModelLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onField0Changed(MutableLiveData<Integer> ViewModelNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    /**
     * id is not checked because callback1 is the only listener created; the model is read at click
     * time, so a click with no model set does nothing.
     */
    @Override
    public final void handleClick(int id, View view) {
        // viewModel
        final EmailReferralViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onSubmit();
        }
    }

    @Override
    public void setViewModel(@Nullable EmailReferralViewModel viewModel) {
        this.mViewModel = viewModel;
        // 0x10 marks the model itself; every mask that reads a LiveData includes 0x10, so swapping
        // the model re-reads all four values and re-registers observers.
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // 8 is the variable id that setVariable maps to the view model.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means bits set while bindings run survive for the
        // next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailReferralViewModel viewModel = mViewModel;
        int viewModelNameErrorGetValueUnboxed = 0;
        int viewModelContentVisibilityGetValueUnboxed = 0;
        int viewModelEmailErrorGetValueUnboxed = 0;
        int viewModelLoadingVisibilityGetValueUnboxed = 0;

        // 0x3f covers bits 0x1 to 0x20. Example: after setViewModel only 0x10 is set; 0x10 & 0x31
        // is nonzero, so the reads run, but 0x10 & 0x20 is zero, so the click listener is left
        // alone.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelNameError = null;
                if (viewModel != null) {
                    // read viewModel.nameError
                    viewModelNameError = viewModel.getNameError();
                }
                // Slot 0 moves the observer to the new LiveData, or drops it when null; safeUnbox
                // turns a null LiveData or null value into 0.
                updateLiveDataRegistration(0, viewModelNameError);
                viewModelNameErrorGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelNameError != null ? (Integer) viewModelNameError.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelContentVisibility = null;
                if (viewModel != null) {
                    // read viewModel.contentVisibility
                    viewModelContentVisibility = viewModel.getContentVisibility();
                }
                updateLiveDataRegistration(1, viewModelContentVisibility);
                viewModelContentVisibilityGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelContentVisibility != null ? (Integer) viewModelContentVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelEmailError = null;
                if (viewModel != null) {
                    // read viewModel.emailError
                    viewModelEmailError = viewModel.getEmailError();
                }
                updateLiveDataRegistration(2, viewModelEmailError);
                viewModelEmailErrorGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelEmailError != null ? (Integer) viewModelEmailError.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData viewModelLoadingVisibility = null;
                if (viewModel != null) {
                    // read viewModel.loadingVisibility
                    viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                }
                updateLiveDataRegistration(3, viewModelLoadingVisibility);
                viewModelLoadingVisibilityGetValueUnboxed = ViewDataBinding.safeUnbox(viewModelLoadingVisibility != null ? (Integer) viewModelLoadingVisibility.getValue() : null);
            }
        }
        // Each view update uses the same mask as its read, so a view is touched only when its
        // value was just recomputed rather than left at the default 0.
        if ((dirtyFlags & 0x34L) != 0) {
            TextInputBindings.setErrorText(this.emailEditText, viewModelEmailErrorGetValueUnboxed);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.contentLayout.setVisibility(viewModelContentVisibilityGetValueUnboxed);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.loadingView.setVisibility(viewModelLoadingVisibilityGetValueUnboxed);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The nameError value feeds the error text of passwordEditText.
            TextInputBindings.setErrorText(this.passwordEditText, viewModelNameErrorGetValueUnboxed);
        }
        // 0x20 is set only by invalidateAll, so the submit listener is attached on the first full
        // pass and on later invalidateAll calls.
        if ((dirtyFlags & 0x20L) != 0) {
            this.submitButton.setOnClickListener(callback1);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    private NoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 4 is the number of observed LiveData fields, matching registration slots 0 to 3.
        super(bindingComponent, root, 4
            , (TCEditText) bindings[3]
            , (TCEditText) bindings[2]
            , (EditText) bindings[6]
            , (Button) bindings[4]
            );
        // Clearing tags removes the markers the layout carried for binding lookup, leaving the
        // views' tags free.
        this.emailEditText.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.loadingView = (LoadingView) bindings[5];
        this.loadingView.setTag(null);
        this.passwordEditText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        this.callback1 = new ClickListenerImpl(this, 1);
        // invalidateAll replaces the all-ones starting value with 0x20 and schedules the first
        // executeBindings.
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
        synchronized(this) {
                // 0x20 alone triggers a full pass because every mask in executeBindings includes
                // it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; unknown slots report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onField0Changed((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onField1Changed((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onField2Changed((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onField3Changed((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 8 returns false and leaves the binding unchanged.
        if (8 == variableId) {
            setViewModel((EmailReferralViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
