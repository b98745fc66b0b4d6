/*
 * Binds a gender choice layout to a GenderPreferenceViewModel. Two visibility LiveData values from
 * the model drive the root view and a title TextView. The radio group, its two
 * MaterialRadioButtons and the content container go to the ChoiceBinding base. setSelection,
 * invalidateAll and the two LiveData callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits and updates only the views whose inputs changed, and
 * the constructor invalidates everything so the first pass applies both values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.dalvobex.member.R;
import app.start.welcome.GenderPreferenceViewModel;

public class GenderRadioBinding extends ChoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 tracks the content-visibility LiveData (slot 0), bit 2 the error-visibility LiveData
     * (slot 1), bit 4 a new selection and bit 8 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView titleTextView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 come from these ids; slot 0 is the content container and slot 1 the title,
        // five slots in all.
        sViewsWithIds.put(R.id.radioGroup, 2);
        sViewsWithIds.put(R.id.womenRadioButton, 3);
        sViewsWithIds.put(R.id.menRadioButton, 4);
    }

    public GenderRadioBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
        );
    }

    private boolean onSecondValueChanged(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        // Field id 0 is a change of the whole LiveData value; only that case marks bit 2 and
        // returns true.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onFirstValueChanged(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSelection(@Nullable final GenderPreferenceViewModel selection) {
        this.mSelection = selection;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        GenderPreferenceViewModel genderPreferenceViewModel = this.mSelection;
        int titleVisibility;
        int descriptionVisibility = 0;

        // Mask 13 is bits 1, 4 and 8, and mask 14 is bits 2, 4 and 8. Each LiveData is therefore
        // re-read only when it or the selection changed, or on invalidation. For example, flags 2
        // (only the error value changed) skip the content branch, leave the root alone and update
        // just the title TextView.
        if ((dirtyFlags & 15) != 0) {

            if ((dirtyFlags & 13) != 0) {
                LiveData<Integer> descriptionVisibilityLiveData = genderPreferenceViewModel != null ?
                    genderPreferenceViewModel.getContentVisibility() : null;
                updateLiveDataRegistration(
                    0,
                    descriptionVisibilityLiveData
                );

                // safeUnbox maps a missing model or a null value to 0, View.VISIBLE.
                titleVisibility = ViewDataBinding.safeUnbox(descriptionVisibilityLiveData != null ?
                    descriptionVisibilityLiveData.getValue() : null);
            }
            else {
                titleVisibility = 0;
            }

            if ((dirtyFlags & 14) != 0) {
                LiveData<Integer> descriptionVisibilityLiveData = genderPreferenceViewModel != null ?
                    genderPreferenceViewModel.getErrorVisibility() : null;
                updateLiveDataRegistration(
                    1,
                    descriptionVisibilityLiveData
                );

                descriptionVisibility = ViewDataBinding.safeUnbox(
                    descriptionVisibilityLiveData != null ? descriptionVisibilityLiveData.getValue() : null
                );
            }
        }
        else {
            titleVisibility = 0;
        }

        if ((dirtyFlags & 13) != 0) {
            // this.root is the view passed to the base as the content container, so the content
            // visibility applies to that whole view.
            this.root.setVisibility(titleVisibility);
        }

        if ((dirtyFlags & 14) != 0) {
            this.titleTextView.setVisibility(descriptionVisibility);
        }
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
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onFirstValueChanged((MutableLiveData<Integer>)object, fieldId);
        case 1:
            return onSecondValueChanged((MutableLiveData<Integer>)object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object value) {
        boolean variableSet;
        if (3 == variable) {
            this.setSelection((GenderPreferenceViewModel)value);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private GenderRadioBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(
            /* bindingComponent: */component,
            /* root: */root,
            /* localFieldCount: */2,
            /* contentContainer: */(LinearLayout)bindings[0],
            /* menRadioButton: */(MaterialRadioButton)bindings[4],
            /* radioGroup: */(RadioGroup)bindings[2],
            /* womenRadioButton: */(MaterialRadioButton)bindings[3]
        );
        this.root.setTag(null);
        this.titleTextView = (TextView)bindings[1];
        this.titleTextView.setTag(null);
        this.setRootTag(root);
        // Leaves the flags at 8, so the first executeBindings passes every mask and reads both
        // values.
        invalidateAll();
    }
}
