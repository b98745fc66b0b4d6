/*
 * Data binding for a panel layout with a bottom bar, two buttons, a divider, an error view and an
 * included delivery-details layout, driven by a WelneTraViewModel. The constructor maps nine
 * views, hands most of them to the superclass and queues a first pass. executeBindings then
 * attaches the retry listener, and handleClick forwards retry taps to whatever model is set at tap
 * time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialogs.RetryBindingAdapterKt;
import app.welnetra.WelneTraViewModel;
import app.callback.ClickListenerImpl;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ErrorView;

/**
 * Binds only the error view's retry click to a WelneTraViewModel. No LiveData is observed,
 * so onFieldChange always returns false.
 */
public class WelneTraDataBinding extends ButtonPanelBinding  implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 8 are found by id, and the constructor reads them by these indices, so a
        // change to an index here must be matched there.
        sViewsWithIds.put(R.id.welneTraContent, 3);
        sViewsWithIds.put(R.id.dataView, 4);
        sViewsWithIds.put(R.id.bottomBar, 5);
        sViewsWithIds.put(R.id.dividerView, 6);
        sViewsWithIds.put(R.id.submitButton, 7);
        sViewsWithIds.put(R.id.changeReturnMethodButton, 8);
    }
    // views
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final NestedScrollView scrollView;
    @Nullable
    private final View.OnClickListener clickListener;

    public WelneTraDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WelneTraDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the root of an included layout, bound with DeliveryDetailsBinding when present
        // and passed to the superclass as null otherwise; the other slots are cast straight to
        // their view types.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (Button) bindings[8]
            , (ConstraintLayout) bindings[4]
            , (View) bindings[6]
            , (ErrorView) bindings[2]
            , bindings[3] != null ? DeliveryDetailsBinding.bind((View) bindings[3]) : null
            , (AppCompatButton) bindings[7]
            );
        this.errorView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings acts on, so the constructor's first pass is
                // what attaches the retry listener.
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
        // Variable id 8 is the button model; other ids return false, and a value that is not a
        // WelneTraViewModel fails the cast.
        if (8 == variableId) {
            setButtonModel((WelneTraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonModel(@Nullable WelneTraViewModel ButtonModel) {
        this.mButtonModel = ButtonModel;
        synchronized(this) {
            // The 0x1 bit causes a rebind pass that updates no view; none is needed, since
            // handleClick reads mButtonModel directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change during the pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            RetryBindingAdapterKt.bindRetryClick(this.errorView, this.clickListener);
        }
    }

    // retry click on the error view
    @Override
    public final void handleClick(int sourceId, View view) {
        // With no model set, a retry tap is ignored.
        WelneTraViewModel buttonModel = mButtonModel;
        if (buttonModel != null) {
            buttonModel.onRetryClicked();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
