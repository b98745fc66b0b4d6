/*
 * Concrete data binding for the confirm preview layout. mapBindings collects ten views into an
 * array, with slots 2 to 9 located through the static ID table. The constructor hands them to the
 * ErrorStateBinding base, wrapping the four included sections in their own bindings when present.
 * A dirty-flag word is set by invalidateAll and cleared by executeBindings, but executeBindings
 * pushes no values into views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;

public class ConfirmPreviewBinding extends ErrorStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array mapBindings returns. Slots 0 and 1 are not
        // listed here; mapBindings fills them with the root and the content layout, which the
        // constructor reads from those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.confirmPreviewHeaderLayout, 2);
        sViewsWithIds.put(R.id.confirmPreviewShippingLayout, 3);
        sViewsWithIds.put(R.id.confirmPreviewPaymentLayout, 4);
        sViewsWithIds.put(R.id.confirmPreviewOrderSummary, 5);
        sViewsWithIds.put(R.id.dataView, 6);
        sViewsWithIds.put(R.id.confirmButtonView, 7);
        sViewsWithIds.put(R.id.confirmButton, 8);
        sViewsWithIds.put(R.id.errorView, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public ConfirmPreviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 must exceed the largest slot index used, which is 9. The sections at slots 2 to 5
        // may come back null, and are then passed to the base as null instead of being bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ConfirmPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (bindings[2] != null) ? ItemHeaderBinding.bind((android.view.View) bindings[2]) : null
            , (bindings[5] != null) ? StylingFeeBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[4] != null) ? PaymentMethodItemBinding.bind((android.view.View) bindings[4]) : null
            , (bindings[3] != null) ? ShippingAddressBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.dalvobex.member.util.view.ErrorView) bindings[9]
            );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag drops the marker mapBindings used to find this view.
        this.rootLayout2.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a pending rebind. requestRebind schedules executeBindings, which
                // resets the word to 0 so hasPendingBindings turns false.
                mDirtyFlags2 = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags2 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 8 is accepted. Any other ID leaves the binding unchanged and returns
        // false, so the caller knows it was not handled.
        if (8 == variableId) {
            setModel((app.checkout.ConfirmPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.checkout.ConfirmPreviewViewModel Model) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags2 = 0;
        }
    }
    // dirty flags
    private long mDirtyFlags2 = 0xffffffffffffffffL;
}
