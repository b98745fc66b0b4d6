/*
 * Data binding for a detail screen whose error view offers a retry. The public constructor maps
 * the inflated hierarchy into an eight-slot array and passes the scroll view, error view and four
 * included layouts to the parent. It then clears the mapping tags and schedules a first full
 * rebind. executeBindings consumes the dirty flags and, on a full rebind, attaches a click
 * listener that calls retry on whichever presenter is set at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ErrorView;

import app.callback.ClickListenerImpl;
import app.dialogs.RetryBindingAdapterKt;
import app.trunks.adapter.ChangeReturnMethodViewModel;

public class TrunkDetailBinding extends ScrollScreenBinding implements ClickListenerImpl.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 7 are found through these ids; slots 0 to 2 are located through binding tags
        // in the layout.
        sViewsWithIds.put(R.id.headerView, 3);
        sViewsWithIds.put(R.id.experienceView, 4);
        sViewsWithIds.put(R.id.purchaseView, 5);
        sViewsWithIds.put(R.id.itemsView, 6);
        sViewsWithIds.put(R.id.dataView, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;

    public TrunkDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots; with no includes declared in sIncludes, the roots of the
        // included layouts come back as plain views, which the private constructor then binds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TrunkDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is the scroll view and slot 2 the error view; each included layout in slots 3 to
        // 6 is bound only if mapBindings found its view, and otherwise null is passed for it.
        super(bindingComponent, root, 0
            , (NestedScrollView) bindings[7]
            , (ErrorView) bindings[2]
            , (bindings[4] != null) ? RatingFeedbackBinding.bind((View) bindings[4]) : null
            , (bindings[3] != null) ? PickupOptionsBinding.bind((View) bindings[3]) : null
            , (bindings[6] != null) ? ScrollFooterBinding.bind((View) bindings[6]) : null
            , (bindings[5] != null) ? ScrollActionsBinding.bind((View) bindings[5]) : null
            );
        // Clears the binding tags now that mapBindings has read them.
        this.errorView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Callback id 1 comes back to handleClick as sourceId; handleClick does not check it.
        mCallback1 = new ClickListenerImpl(this, 1);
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
        if (8 == variableId) {
            setViewModel((ChangeReturnMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChangeReturnMethodViewModel Presenter) {
        this.viewModel = Presenter;
        synchronized(this) {
            // Setting the presenter marks flag 0x1, reports property id 8 to observers and
            // schedules a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    // Retry click on the error view is forwarded to the presenter, if one is bound.
    @Override
    public final void handleClick(int sourceId, View callbackArg) {
        ChangeReturnMethodViewModel presenter = this.viewModel;
        if (presenter != null) {
            presenter.retry();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs meanwhile marks the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind flag 0x2 wires the listener; a setViewModel call alone sets 0x1 and
        // runs a pass that changes no view, because the listener reads the presenter on each
        // click.
        if ((dirtyFlags & 0x2L) != 0) {
            RetryBindingAdapterKt.bindRetryClick(this.errorView, this.mCallback1);
        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll then narrows the value to the
     * full-rebind bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
