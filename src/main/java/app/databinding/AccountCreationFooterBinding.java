/*
 * Concrete binding for the account-creation name layout. It maps four ids to slots 1–4 of the view
 * array and passes those views to AccountCreationFormBinding. setViewModel or setVariable stores
 * the model in the inherited mViewModel and calls invalidateAll, which sets dirtyFlags and
 * requests a rebind; executeBindings then reads both error LiveData and writes them to the two
 * input fields. A change in either LiveData reaches onFieldChange, which marks the binding dirty
 * again. dirtyFlags uses only a single bit, so every pass rebinds everything.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import app.accountcreation.AccountCreationNameViewModel;
import com.dalvobex.member.ui.start.welcome.accountcreationreason.AccountCreationFooterView;
import com.dalvobex.member.util.view.TCEditText;
import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;

import com.dalvobex.member.R;

import androidx.lifecycle.LiveData;
import app.callback.ClickListenerImpl;
import app.dialogs.TextInputBindings;

/**
 * What the data binding compiler generates for fragment_account_creation_name: finds the views of fragment_account_creation_name by id. The layout
 * binds the two name errors (LiveData slots 0 and 1) to the fields and the submit button's click to viewModel.submit().
 */
public class AccountCreationFooterBinding extends AccountCreationFormBinding implements ClickListenerImpl.ClickHandler {

    /**
     * No included layouts, so mapBindings collects only the views listed by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
    static {
        // Each value is the index of that view in the Object[] returned by mapBindings; the
        // private constructor reads indexes 1–4 in this order.
        VIEWS_BY_ID.put(R.id.footerView, 1);
        VIEWS_BY_ID.put(R.id.submitButton, 2);
        VIEWS_BY_ID.put(R.id.inputField, 3);
        VIEWS_BY_ID.put(R.id.secondInputField, 4);
    }

    /**
     * A single listener with source id 1 is created per binding; handleClick ignores the id.
     */
    @Nullable
    private final View.OnClickListener clickListener = new ClickListenerImpl(this, 1);
    /**
     * -1L has every bit set, so the binding counts as pending from the start, before invalidateAll
     * sets it to 1.
     */
    private long dirtyFlags = -1L;

    public AccountCreationFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the view array: the root plus the four views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEWS_BY_ID));
    }

    private AccountCreationFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields, matching the two LiveData slots that
        // executeBindings registers.
        super(bindingComponent, root, 2
            , (AccountCreationFooterView) bindings[1]
            , (Button) bindings[2]
            , (TCEditText) bindings[3]
            , (TCEditText) bindings[4]);
        setRootTag(root);
        // Requests the first pass even with no view model; both error LiveData are then null, and
        // safeUnbox(null) gives 0 for each field.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable AccountCreationNameViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before anything is read, so a change that arrives
        // during the pass marks the binding dirty again for the next pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        AccountCreationNameViewModel vm = this.mViewModel;
        // With no view model, both LiveData references are null, and the registrations in slots 0
        // and 1 are updated to null.
        LiveData<Integer> firstError = vm != null ? vm.getFirstNameError() : null;
        LiveData<Integer> lastError = vm != null ? vm.getLastNameError() : null;
        updateLiveDataRegistration(0, firstError);
        updateLiveDataRegistration(1, lastError);
        TextInputBindings.setErrorText(this.inputField, safeUnbox(firstError != null ? firstError.getValue() : null));
        TextInputBindings.setErrorText(this.secondInputField, safeUnbox(lastError != null ? lastError.getValue() : null));
        // The same listener instance is set again on every pass.
        this.submitButton.setOnClickListener(this.clickListener);
    }

    @Override
    public void handleClick(int sourceId, View view) {
        // Clicks that arrive before a view model is set are dropped.
        if (this.mViewModel != null) {
            this.mViewModel.submit();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variableId is not checked: any AccountCreationNameViewModel is accepted whatever id it
        // comes with, and any other object is refused.
        if (variable instanceof AccountCreationNameViewModel) {
            setViewModel((AccountCreationNameViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Either error changed: the next pass reads both again.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Returning true tells ViewDataBinding that a rebind is needed; localFieldId is ignored,
        // so both slots have the same effect.
        return true;
    }
}
