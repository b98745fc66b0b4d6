/*
 * Connects the cart summary layout to a CheckoutViewModel and wires the error view's retry click
 * back to that model. The constructor gathers views into a 14-slot array, hands them to the
 * ExpandableListBinding2 superclass, clears the tags used to find some of them, and schedules a
 * first bind. Dirty bits record what changed: 0x2 after invalidateAll, 0x1 after a new view model;
 * executeBindings takes and clears them under a lock and acts only on 0x2, attaching the retry
 * listener. The listener reads the view model at click time, so swapping models needs no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListenerImpl;
import app.checkout3.CheckoutViewModel;
import app.dialogs.RetryBindingAdapterKt;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.TCExpandableLayout;

public class CartSummaryBindingImpl extends ExpandableListBinding2 implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the array returned by mapBindings; slots 0 to 2 are not
        // listed because those views are located by their layout tags, which is why the
        // constructor clears their tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orderSummaryView, 3);
        sViewsWithIds.put(R.id.paymentMethodView, 4);
        sViewsWithIds.put(R.id.dataView, 5);
        sViewsWithIds.put(R.id.keepingContainer, 6);
        sViewsWithIds.put(R.id.keepingContent, 7);
        sViewsWithIds.put(R.id.exchangingContainer, 8);
        sViewsWithIds.put(R.id.exchangingContent, 9);
        sViewsWithIds.put(R.id.returningContainer, 10);
        sViewsWithIds.put(R.id.returningContent, 11);
        sViewsWithIds.put(R.id.purchaseButtonView, 12);
        sViewsWithIds.put(R.id.purchaseButton, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback7;

    public CartSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the highest slot used, 13 for purchaseButton, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CartSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 hold included layouts that may be absent, so they are bound only when
        // present and passed as null otherwise; a local field count of 0 means no observable
        // fields are tracked, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (NestedScrollView) bindings[5]
            , (ErrorView) bindings[2]
            , (TCExpandableLayout) bindings[8]
            , (RecyclerView) bindings[9]
            , (TCExpandableLayout) bindings[6]
            , (RecyclerView) bindings[7]
            , bindings[3] != null ? OrderSummaryBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? PaymentMethodsBinding.bind((View) bindings[4]) : null
            , (AppCompatButton) bindings[13]
            , (LinearLayout) bindings[12]
            , (TCExpandableLayout) bindings[10]
            , (RecyclerView) bindings[11]
            );
        // After this the error view and the two root-level layouts no longer carry the tags
        // mapBindings used to find them.
        this.errorView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickListenerImpl(this, 1);
        // Also overwrites the all-ones initial value of mDirtyFlags with 0x2, so the first
        // executeBindings attaches the retry listener; the listener is created just above, so it
        // is non-null by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending 0x1 bit, which changes nothing
                // because executeBindings ignores 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x1 left by setViewModel, counts as pending even
            // though executing it updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the variable id this binding accepts for the view model; any other id returns false
        // so the caller knows the variable was not set here.
        if (8 == variableId) {
            setViewModel((CheckoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CheckoutViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings does not read this bit, since handleClick fetches the current model
            // itself on each click.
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
        synchronized(this) {
            // Snapshot and clear under the lock so a bit set by another thread after this point
            // survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
                // Runs on the first pass and after every invalidateAll; mCallback7 is the
                // ClickListenerImpl created with this handler and source id 1.
                RetryBindingAdapterKt.bindRetryClick(this.errorView, mCallback7);
        }
    }

    // retry click on the error view: forwarded to the view model when one is set
    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        CheckoutViewModel viewModel = this.viewModel;

        // A null model makes the click a no-op; sourceId is not examined because this binding
        // creates a single listener.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onRetryClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
