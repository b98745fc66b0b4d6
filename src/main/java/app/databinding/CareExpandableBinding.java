/*
 * Binds a care section layout to a ProductLinkStore. The root LinearLayout is shown or hidden from
 * the store's visibility LiveData. The expandable layout and RecyclerView are only handed to the
 * ExpandableListBinding base. setViewModel, invalidateAll and the LiveData callback set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * same lock and applies the visibility. The constructor ends with invalidateAll, so the first pass
 * always reads the current value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.TCExpandableLayout;
import app.productvariant.ProductLinkStore;

public class CareExpandableBinding extends ExpandableListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is a change of the observed visibility LiveData, bit 2 a new view model and bit 4 a
     * full invalidation. Starting at -1 keeps every bit set, so hasPendingBindings reports true
     * until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout careLayout;

    static {
        sIncludes = null;
        // Slot 0 of the bindings array holds the root, and slots 1 and 2 come from these ids,
        // which is why mapBindings is asked for 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.careExpandableLayout, 1);
        sViewsWithIds.put(R.id.contentRecyclerView, 2);
    }

    public CareExpandableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
        );
    }

    private boolean onFirstValueChanged(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        // Only a whole-value change, reported with field id 0, marks the visibility dirty; any
        // other id returns false and no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable final ProductLinkStore viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        // Announces the change under the same id that setVariable accepts, then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ProductLinkStore productLinkStore = this.mViewModel;
        int visibility = 0;

        // Mask 7 covers all three bits, so a new view model, a new visibility value or a full
        // invalidation each re-read the LiveData. With a null view model or a null value,
        // safeUnbox yields 0, which is View.VISIBLE.
        if ((dirtyFlags & 7) != 0) {
            LiveData<Integer> visibilityLiveData = productLinkStore != null ? productLinkStore.getVisibility() : null;
            // Slot 0 must match case 0 in onFieldChange. Registering here moves the observer off
            // any LiveData of a previous view model, and a null LiveData removes it.
            updateLiveDataRegistration(0, visibilityLiveData);

            visibility = ViewDataBinding.safeUnbox(visibilityLiveData != null ? visibilityLiveData.getValue() : null);
        }
        if ((dirtyFlags & 7) != 0) {
            this.careLayout.setVisibility(visibility);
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onFirstValueChanged((MutableLiveData<Integer>)object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object value) {
        boolean variableSet;
        if (2 == variable) {
            this.setViewModel((ProductLinkStore)value);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private CareExpandableBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(
            /* bindingComponent: */component,
            /* root: */root,
            /* localFieldCount: */1,
            /* careExpandableLayout: */(TCExpandableLayout)bindings[1],
            /* contentRecyclerView: */(RecyclerView)bindings[2]
        );
        this.careLayout = (LinearLayout)bindings[0];
        this.careLayout.setTag(null);
        this.setRootTag(root);
        // Replaces the flags with 4, which every mask includes, so the first executeBindings
        // applies the visibility even before a view model is set.
        invalidateAll();
    }
}
