/*
 * Maps seven ids to slots 1–7 of the view array and passes ErrorScrollBinding five views plus two
 * nested bindings: slot 6 bound as a SpinnerListBinding through DataBindingUtil, and slot 7
 * through BraveViaBinding.bind. setViewModel only stores the ExchangesViewModel; executeBindings
 * is empty and hasPendingBindings is always false, so nothing on screen follows the model through
 * this class.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.navigation3.ExchangesViewModel;
import com.dalvobex.member.util.view.ErrorView;
import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;

import com.dalvobex.member.R;

/**
 * What the data binding compiler generates for fragment_exchanges: finds the views of fragment_exchanges by id. The layout
 * binds no expressions, so there is nothing to execute.
 */
public class ItemExchangeBinding extends ErrorScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
    static {
        VIEWS_BY_ID.put(R.id.primaryButton, 1);
        VIEWS_BY_ID.put(R.id.secondaryButton, 2);
        VIEWS_BY_ID.put(R.id.scrollView, 3);
        VIEWS_BY_ID.put(R.id.errorView, 4);
        VIEWS_BY_ID.put(R.id.contentLayout, 5);
        VIEWS_BY_ID.put(R.id.headerView, 6);
        VIEWS_BY_ID.put(R.id.footerView, 7);
    }

    public ItemExchangeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the view array: the root plus the seven views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, VIEWS_BY_ID));
    }

    private ItemExchangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields. Either nested binding is null when its view is not found.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (ScrollView) bindings[3]
            , (ErrorView) bindings[4]
            , (LinearLayout) bindings[5]
            , bindings[6] != null ? androidx.databinding.DataBindingUtil.<SpinnerListBinding>bind((View) bindings[6]) : null
            , bindings[7] != null ? BraveViaBinding.bind((View) bindings[7]) : null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ExchangesViewModel viewModel) {
        // Only stores the model; unlike AccountCreationFooterBinding, no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // Requests a pass, but the pass runs the empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is not checked; any ExchangesViewModel is accepted, and any other object is
        // refused.
        if (variable instanceof ExchangesViewModel) {
            setViewModel((ExchangesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
