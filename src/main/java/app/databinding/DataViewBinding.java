/*
 * Data binding for a screen with a recycler view, an error view and an action button, driven by a
 * TrunkDetailsViewModel. The constructor maps the inflated views into an array, passes them to the
 * ErrorListBinding superclass and marks static bindings dirty. executeBindings then applies the
 * padding and click wiring once. Both click listeners route back through handleClick, which reads
 * the current list model at click time, so a model set later still receives clicks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListenerImpl;
import app.dialogs.RetryBindingAdapterKt;
import app.trunk.detail.TrunkDetailsViewModel;

import com.dalvobex.member.R;

public class DataViewBinding extends ErrorListBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Places the view with id dataView at index 4 of the array built by mapBindings, which the
        // constructor casts and passes on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataView, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener mClickListener2;
    @Nullable
    private final View.OnClickListener mClickListener1;
    // bit 0: listModel, bit 1: static bindings
    private long mDirtyFlags = -1L;

    public DataViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root layout, 1 recycler, 2 button, 3 error view, 4 dataView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DataViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.dalvobex.member.util.view.ErrorView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        // Clears the tags that data binding used to find these views during mapping.
        this.recyclerView.setTag(null);
        this.errorView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener2 = new ClickListenerImpl(this, 2);
        mClickListener1 = new ClickListenerImpl(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Only the static-bindings bit is set, so the next pass reapplies padding and
                // listeners; bit 0 is not needed because no view reads the list model during
                // binding.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setListModel((TrunkDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setListModel(@Nullable app.trunk.detail.TrunkDetailsViewModel ListModel) {
        this.mListModel = ListModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable id 8, the same id setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0 alone, meaning a new list model, changes nothing here; only the static bit
        // triggers this block.
        if ((dirtyFlags & 0x2L) != 0) {

            // Bottom padding is the sum of two dimensions in pixels; with buttonHeight at 48 and
            // doubleMargin at 32, the padding would be 80.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.recyclerView, this.recyclerView.getResources().getDimension(R.dimen.buttonHeight) + this.recyclerView.getResources().getDimension(R.dimen.doubleMargin));
            RetryBindingAdapterKt.bindRetryClick(this.errorView, this.mClickListener2);
            this.actionButton.setOnClickListener(this.mClickListener1);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            // Action button: calls onCheckoutClicked on the current model, and does nothing if
            // none is set.
            case 1: {
                // listModel != null
                boolean listModelJavaLangObjectNull = false;
                // listModel
                app.trunk.detail.TrunkDetailsViewModel listModel = this.mListModel;



                listModelJavaLangObjectNull = (listModel) != (null);
                if (listModelJavaLangObjectNull) {


                    listModel.onCheckoutClicked();
                }
                break;
            }
            // Retry on the error view: calls onRetryClicked, likewise skipped when the model is
            // null.
            case 2: {
                // listModel != null
                boolean listModelJavaLangObjectNull = false;
                // listModel
                app.trunk.detail.TrunkDetailsViewModel listModel = this.mListModel;



                listModelJavaLangObjectNull = (listModel) != (null);
                if (listModelJavaLangObjectNull) {


                    listModel.onRetryClicked();
                }
                break;
            }
        }
    }
}
