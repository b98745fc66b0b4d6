/*
 * Binds a pickup-date layout, an error view over a list, to a PickupDateViewModel. The constructor
 * maps three view slots, creates one retry listener and schedules a full pass, after which
 * executeBindings gives the listener to the error view. A retry click then calls refresh on
 * whichever view model is set at that moment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialogs.RetryBindingAdapterKt;
import app.pickupdate.PickupDateViewModel;
import com.dalvobex.member.R;
import app.callback.ClickListenerImpl;

public class PickupDateBinding extends ErrorListBinding2 implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with 0x2; bit
     * 0x1 marks a view model change.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public PickupDateBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 view slots, matching bindings indices 0 to 2 in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public final void handleClick(int sourceView, View callerView) {
        PickupDateViewModel viewModel = this.viewModel;

        // If no view model is set yet, the retry click is ignored.
        boolean _viewModelNotNull = viewModel != null;
        if (_viewModelNotNull) {
            viewModel.refresh();
        }
    }

    @Override
    public void setViewModel(@Nullable PickupDateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // executeBindings does not act on this bit; the listener needs no update because it
            // reads the view model only when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under one lock, so a flag raised during the pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2 comes only from invalidateAll, so the listener is attached on the first pass and
        // after each full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            RetryBindingAdapterKt.bindRetryClick(errorView, mCallback);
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
            // The flags are assigned outright because 0x2 is the only bit executeBindings acts on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observed fields, so every change report is declined.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((PickupDateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private PickupDateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange declines every id.
        super(bindingComponent, root, 0
            , (com.dalvobex.member.util.view.ErrorView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.errorView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list is found by id, into slot 2; slots 0 and 1 are located through layout
        // tags.
        sViewsWithIds.put(R.id.pickupDateRecycler, 2);
    }
}
