/*
 * Data binding for a form with an edit text and a button, driven by a forgot-password view model
 * stored in mItem. The model's message resource id LiveData becomes error text on the edit text,
 * and a button click calls validateAndSubmit. setViewModel and LiveData changes set dirty bits,
 * and executeBindings acts on a snapshot of them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ScrollEditBinding extends EditTextActionBinding implements app.callback.ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds all three views (the root ScrollView, the edit text
        // and the button) through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ScrollEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ScrollEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, id 0, which is the messageResId LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.dalvobex.member.util.view.TCEditText) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.editText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.callback.ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the one-shot flag that installs the button click listener. It also falls
                // inside the 0x7 mask, so the first pass reads the error text too.
                mDirtyFlags = 0x4L;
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
                setViewModel((app.auth.forgotpassword.ForgotPasswordViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.auth.forgotpassword.ForgotPasswordViewModel ViewModel) {
        this.mItem = ViewModel;
        synchronized(this) {
            // Flag 0x2 falls inside the 0x7 mask, so a new model makes the next pass re-read its
            // messageResId LiveData and move the observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> DataRef, int fieldId) {
        // Only fieldId 0 marks the bit; any other id returns false, and the base class then
        // requests no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // updating sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataMessageResId = 0;
        app.auth.forgotpassword.ForgotPasswordViewModel data = mItem;
        androidx.lifecycle.LiveData<java.lang.Integer> dataRef = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (data != null) {
                    // read data.messageResId
                    dataRef = data.getMessageResId();
                }
                // Passing the current LiveData, or null when there is no model, moves the observer
                // off any previous LiveData.
                updateLiveDataRegistration(0, dataRef);


                if (dataRef != null) {
                    // read data.messageResId.getValue()
                    dataMessageResId = ViewDataBinding.safeUnbox(dataRef.getValue());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            app.dialogs.TextInputBindings.setErrorText(this.editText, dataMessageResId);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is set only on the one-shot flag, since mCallback1 is final and reads
            // mItem at click time.
            this.button.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        app.auth.forgotpassword.ForgotPasswordViewModel item = mItem;



        // mItem is read once into a local, so the null check and the call use one object. With no
        // model set, a click does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.validateAndSubmit();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.messageResId
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
