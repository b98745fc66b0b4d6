/*
 * Declares the data-binding base for a layout that pairs a TCEditText with a Button, with a
 * ForgotPasswordViewModel as its bindable item. Subclasses hand the two views up through the
 * constructor and implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.auth.forgotpassword.ForgotPasswordViewModel;

import com.dalvobex.member.util.view.TCEditText;

public abstract class EditTextActionBinding extends ViewDataBinding {

    @NonNull
    public final TCEditText editText;
    @NonNull
    public final Button button;
    /**
     * Bindable holder for the model. setViewModel accepts null, and subclasses implement it.
     */
    @Bindable
    protected ForgotPasswordViewModel mItem;

    protected EditTextActionBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            TCEditText editText,
            Button button
    ) {
        // localFieldCount tells ViewDataBinding how many observable local fields this layout
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.button = button;
    }

    public abstract void setViewModel(@Nullable ForgotPasswordViewModel forgotPasswordViewModel);
}
