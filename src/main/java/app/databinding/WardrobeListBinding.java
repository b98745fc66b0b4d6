/*
 * Fills the fab, list and empty-view slots of FabListBinding from an inflated layout, using the
 * ids in VIEWS_BY_ID and mapBindings. It also holds a PaymentViewModel given through setViewModel
 * or setVariable. A rebind only ever reaches the empty executeBindings.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.payment.PaymentViewModel;
import com.dalvobex.member.util.view.NoItemView2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;

import com.dalvobex.member.R;

/**
 * What the data binding compiler generates for fragment_payment: finds the views of fragment_payment by id. The layout
 * binds no expressions, so there is nothing to execute.
 */
public class WardrobeListBinding extends FabListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Each id is mapped to its slot in the array that mapBindings fills. Slot 0 is never read
     * here.
     */
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
    static {
        VIEWS_BY_ID.put(R.id.fab, 1);
        VIEWS_BY_ID.put(R.id.recyclerView, 2);
        VIEWS_BY_ID.put(R.id.emptyView, 3);
    }

    public WardrobeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, one more than the highest index in VIEWS_BY_ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEWS_BY_ID));
    }

    private WardrobeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[1]
            , (RecyclerView) bindings[2]
            , (NoItemView2) bindings[3]);
        // Tags the root with this binding, so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable PaymentViewModel viewModel) {
        // The model is only stored. No change notification is sent, because executeBindings reads
        // nothing.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The variableId is not checked, so any PaymentViewModel is accepted whatever id comes
        // with it. Any other object, null included, returns false.
        if (variable instanceof PaymentViewModel) {
            setViewModel((PaymentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
