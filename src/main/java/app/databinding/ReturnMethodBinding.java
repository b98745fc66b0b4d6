/*
 * Binds a SelectReturnMethodViewModel to a return-method selection screen. The model's email
 * LiveData is formatted into the header text through the return_method_payment_header_text string,
 * and the error view's retry action calls onRetryClicked. A new email value sets bit 0x1 through
 * onFieldChange, setModel sets 0x2, and invalidateAll sets 0x4. executeBindings takes and clears
 * these flags under the lock on this and rebuilds the header text whenever any of the three is
 * set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListenerImpl;
import com.dalvobex.member.R;
import app.dialogs.RetryBindingAdapterKt;
import returnmethod.navigation.SelectReturnMethodViewModel;

public class ReturnMethodBinding extends RadioOptionsBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Slots 3 to 14 are found by id. Slots 0 to 2 are tagged views, with the root layout at 0,
        // the header text view at 1 and the error view at 2.
        viewIdMap.put(R.id.dataView, 3);
        viewIdMap.put(R.id.paymentTitleView, 4);
        viewIdMap.put(R.id.cardImage, 5);
        viewIdMap.put(R.id.headerTitle, 6);
        viewIdMap.put(R.id.paymentSubTitleView, 7);
        viewIdMap.put(R.id.basicTitleView, 8);
        viewIdMap.put(R.id.radioGroup, 9);
        viewIdMap.put(R.id.fedexDropOffMethod, 10);
        viewIdMap.put(R.id.fedexPickupMethod, 11);
        viewIdMap.put(R.id.nordstromDropOffMethod, 12);
        viewIdMap.put(R.id.buttonsView, 13);
        viewIdMap.put(R.id.submitButton, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView headerTitle;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ReturnMethodBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, indices 0 through 14, are unpacked by position in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdMap));
    }
    private ReturnMethodBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as the local field count matches the single email slot registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.dalvobex.member.util.view.ErrorView) bindings[2]
            , (com.dalvobex.member.util.view.TCRadioButton) bindings[10]
            , (com.dalvobex.member.util.view.TCRadioButton) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (com.dalvobex.member.util.view.TCRadioButton) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.dalvobex.member.util.view.TCRadioGroup) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
        );
        this.errorView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The header text set in executeBindings goes to this tagged view in slot 1.
        this.headerTitle = (android.widget.TextView) bindings[1];
        this.headerTitle.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, 0x7 and 0x4, so a full rebind both formats the header and
                // wires the retry action.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True for any set bit, including the all-ones starting value that lasts until the
        // constructor's invalidateAll.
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
        // Only variable id 8 is accepted, cast to the view model type. Any other id returns false.
        if (8 == variableId) {
            setModel((SelectReturnMethodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the email LiveData that executeBindings registers. Any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onHeaderTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> comSegmentSharedTraitsAnalyticsDataEmailLiveDataJavaLangString, int fieldId) {
        // Only a change of the LiveData value, fieldId 0, marks bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared together, so updates during this pass trigger
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelEmailLiveDataGetValueHeaderTitleAndroidStringReturnMethodPaymentHeaderTextModelEmailLiveDataGetValueJavaLangString = null;
        java.lang.String modelEmailLiveDataGetValueJavaLangString = null;
        SelectReturnMethodViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelEmailLiveData = null;

        // 0x7 covers the email bit, the model bit and the full bit. Any of them re-reads the email
        // and rebuilds the text, so a new model is always observed through its own LiveData.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (model != null) {
                        // read model.emailLiveData
                        modelEmailLiveData = model.getEmail();
                    }
                // Registering null when there is no model stops observation of the previous
                // model's email.
                updateLiveDataRegistration(0, modelEmailLiveData);
                // read model.emailLiveData.getValue()
                modelEmailLiveDataGetValueJavaLangString = modelEmailLiveData != null ? modelEmailLiveData.getValue() : null;

                // read headerTitle.getResources().getString(R.string.return_method_payment_header_text, model.emailLiveData.getValue())
                modelEmailLiveDataGetValueHeaderTitleAndroidStringReturnMethodPaymentHeaderTextModelEmailLiveDataGetValueJavaLangString = headerTitle.getResources().getString(R.string.return_method_payment_header_text, modelEmailLiveDataGetValueJavaLangString);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full rebind wires the retry action. A later setModel keeps the same listener,
            // which reads mModel when tapped.
            RetryBindingAdapterKt.bindRetryClick(this.errorView, clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, modelEmailLiveDataGetValueHeaderTitleAndroidStringReturnMethodPaymentHeaderTextModelEmailLiveDataGetValueJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.emailLiveData
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public void setModel(@Nullable SelectReturnMethodViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 falls inside 0x7, so the next pass re-reads the email from the new model and
            // re-registers the observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // model.onRetryClicked()
        SelectReturnMethodViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // sourceId is ignored. Without a model, the retry tap does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onRetryClicked();
        }
    }
}
