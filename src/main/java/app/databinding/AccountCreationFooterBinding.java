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

/**
 * What the data binding compiler generates for fragment_account_creation_name: finds the views of fragment_account_creation_name by id. The layout
 * binds no expressions, so there is nothing to execute.
 */
public class AccountCreationFooterBinding extends AccountCreationFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
    static {
        VIEWS_BY_ID.put(R.id.footerView, 1);
        VIEWS_BY_ID.put(R.id.submitButton, 2);
        VIEWS_BY_ID.put(R.id.inputField, 3);
        VIEWS_BY_ID.put(R.id.secondInputField, 4);
    }

    public AccountCreationFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEWS_BY_ID));
    }

    private AccountCreationFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AccountCreationFooterView) bindings[1]
            , (Button) bindings[2]
            , (TCEditText) bindings[3]
            , (TCEditText) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable AccountCreationNameViewModel viewModel) {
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
        if (variable instanceof AccountCreationNameViewModel) {
            setViewModel((AccountCreationNameViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
