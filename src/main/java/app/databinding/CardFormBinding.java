/*
 * Connects a card entry form to an AddCardViewModel. Six LiveData<Integer> values from the view
 * model drive the error text on two inputs, the scroll content visibility, the card icon image,
 * the message text and the loading view visibility, and a click on the submit button calls
 * submitCreditCard. setViewModel, invalidateAll and the onFieldChange callbacks record changes as
 * bits in mDirtyFlags. executeBindings later reads and clears those bits under the object lock and
 * touches only the views whose bits are set. Each LiveData is observed in a numbered slot from 0
 * to 5, and that slot number is what onFieldChange receives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.LoadingView;
import com.dalvobex.member.util.view.TCEditText;

import app.dialogs.TextInputBindings;
import app.payment.di.AddCardViewModel;
import app.util.BindingAdapters;
import app.callback.ClickListenerImpl;

public class CardFormBinding extends CredentialsFormBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with no binding expression are located by id and put at positions 8 to 11 of the
        // bindings array. Positions 0 to 7 hold the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scanButton, 8);
        sViewsWithIds.put(R.id.cardHolderNameEditText, 9);
        sViewsWithIds.put(R.id.cardExpirationEditText, 10);
        sViewsWithIds.put(R.id.zipCodeEditText, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView messageView;
    @NonNull
    private final LoadingView loadingView;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Starting at -1, with every bit set, makes hasPendingBindings report true until the
     * constructor's invalidateAll narrows the flags to 0x80.
     */
    private long mDirtyFlags = -1L;

    public CardFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the length of the bindings array, covering positions 0 to 11: eight tagged views
        // and four id-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CardFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData observer slots, matching slots 0 to 5 in
        // executeBindings. Each cast picks a superclass view out of the bindings array by its
        // fixed position.
        super(bindingComponent, root, 6, (Button) bindings[6]
                , (TCEditText) bindings[10]
                , (TCEditText) bindings[9]
                , (TCEditText) bindings[2]
                , (Button) bindings[8]
                , (TCEditText) bindings[4]
                , (TCEditText) bindings[11]
        );
        // Each tag is cleared once mapBindings has located its view, so the views no longer carry
        // layout tags.
        this.submitButton.setTag(null);
        this.expirationDateInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.messageView = (TextView) bindings[5];
        this.messageView.setTag(null);
        this.loadingView = (LoadingView) bindings[7];
        this.loadingView.setTag(null);
        this.securityCodeInput.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        clickListener = new ClickListenerImpl(this, 1);
        // Sets 0x80, which every per-value mask below contains, so the first executeBindings reads
        // all six values and attaches the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, is enough because 0x80 alone already selects every read
            // and every view update.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the id of the viewModel variable
        if (8 == variableId) {
            setViewModel((AddCardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 is part of every per-value mask, so a new view model makes the next pass
            // re-read and re-register all six LiveData values.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and fieldId 0 means
        // the whole value changed. A true result makes the data binding library request a rebind.
        switch (localFieldId) {
            case 0:
                return onSelectedIndexChanged((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onLoadingChanged((MutableLiveData<Integer>) object, fieldId);
            case 2:
                return onEnabledChanged((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onCaptionChanged((MutableLiveData<Integer>) object, fieldId);
            case 4:
                return onSelectedCountChanged((MutableLiveData<Integer>) object, fieldId);
            case 5:
                return onVisibilityChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is registered with viewModel.getLoadingVisibility(). Bit 0x1 makes the next pass
     * re-read it and set the loading view's visibility.
     */
    private boolean onSelectedIndexChanged(MutableLiveData<Integer> viewModelLoadingVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 is registered with viewModel.getSecurityCodeError(). Bit 0x2 leads to new error text
     * on securityCodeInput.
     */
    private boolean onLoadingChanged(MutableLiveData<Integer> viewModelSecurityCodeError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 is registered with viewModel.getFormError(). Bit 0x4 leads to new text on the message
     * view.
     */
    private boolean onEnabledChanged(MutableLiveData<Integer> viewModelFormError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 is registered with viewModel.getContentVisibility(). Bit 0x8 leads to a new
     * visibility on the scroll view.
     */
    private boolean onCaptionChanged(MutableLiveData<Integer> viewModelContentVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 is registered with viewModel.getCardIcon(). Bit 0x10 leads to a new image on the
     * image view.
     */
    private boolean onSelectedCountChanged(MutableLiveData<Integer> viewModelCardIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 is registered with viewModel.getCardNumberError(). Bit 0x20 leads to new error text
     * on expirationDateInput.
     */
    private boolean onVisibilityChanged(MutableLiveData<Integer> viewModelCardNumberError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change that arrives while the
        // views are being updated then sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer viewModelSecurityCodeErrorGetValue = null;
        Integer viewModelCardNumberErrorGetValue = null;
        AddCardViewModel viewModel = this.mViewModel;
        Integer viewModelCardIconGetValue = null;
        LiveData<Integer> viewModelCardIcon = null;
        LiveData<Integer> viewModelCardNumberError = null;
        LiveData<Integer> viewModelFormError = null;
        Integer viewModelFormErrorGetValue = null;
        Integer viewModelLoadingVisibilityGetValue = null;
        Integer viewModelContentVisibilityValue = null;
        int viewModelCardIconValue = 0;
        LiveData<Integer> viewModelSecurityCodeError = null;
        int viewModelFormErrorValue = 0;
        LiveData<Integer> viewModelContentVisibility = null;
        int viewModelLoadingVisibilityValue = 0;
        int viewModelCardNumberErrorValue = 0;
        LiveData<Integer> viewModelLoadingVisibility = null;
        int viewModelSecurityCodeErrorValue = 0;
        int viewModelContentVisibilityValue1 = 0;

        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is the loadingVisibility bit plus the view-model bit (0x40) and the full-rebind
            // bit (0x80). For example, dirty 0x2 gives 0x2 & 0xc1 = 0, so loadingVisibility is
            // neither read nor re-registered.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingVisibility
                    viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                }
                // The call runs even when the LiveData is null. Slot 0 then moves its observer to
                // the current view model's LiveData, or observes nothing when there is no view
                // model.
                updateLiveDataRegistration(0, viewModelLoadingVisibility);

                if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModelLoadingVisibility != null) {
                        // read viewModel.loadingVisibility.getValue()
                        viewModelLoadingVisibilityGetValue = viewModelLoadingVisibility.getValue();
                    }
                    // safeUnbox turns a missing value into 0. With no view model the loading view
                    // therefore gets visibility 0, which is View.VISIBLE.
                    viewModelLoadingVisibilityValue = ViewDataBinding.safeUnbox(viewModelLoadingVisibilityGetValue);
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.securityCodeError
                    viewModelSecurityCodeError = viewModel.getSecurityCodeError();
                }
                // Slot 1 must match the slot that onFieldChange routes to the 0x2 handler, or
                // changes to this LiveData would set the wrong bit.
                updateLiveDataRegistration(1, viewModelSecurityCodeError);

                if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModelSecurityCodeError != null) {
                        // read viewModel.securityCodeError.getValue()
                        viewModelSecurityCodeErrorGetValue = viewModelSecurityCodeError.getValue();
                    }
                    viewModelSecurityCodeErrorValue = ViewDataBinding.safeUnbox(viewModelSecurityCodeErrorGetValue);
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.formError
                    viewModelFormError = viewModel.getFormError();
                }
                // Slot 2 pairs with bit 0x4. A form error that has no value yet reaches
                // setTextFromRes as 0.
                updateLiveDataRegistration(2, viewModelFormError);

                if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModelFormError != null) {
                        // read viewModel.formError.getValue()
                        viewModelFormErrorGetValue = viewModelFormError.getValue();
                    }
                    viewModelFormErrorValue = ViewDataBinding.safeUnbox(viewModelFormErrorGetValue);
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contentVisibility
                    viewModelContentVisibility = viewModel.getContentVisibility();
                }
                // Slot 3 pairs with bit 0x8. A null content visibility unboxes to 0, so the scroll
                // view is shown.
                updateLiveDataRegistration(3, viewModelContentVisibility);

                if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModelContentVisibility != null) {
                        // read viewModel.contentVisibility.getValue()
                        viewModelContentVisibilityValue = viewModelContentVisibility.getValue();
                    }
                    viewModelContentVisibilityValue1 = ViewDataBinding.safeUnbox(viewModelContentVisibilityValue);
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cardIcon
                    viewModelCardIcon = viewModel.getCardIcon();
                }
                // Slot 4 pairs with bit 0x10, and the unboxed icon value goes to setImageSrc.
                updateLiveDataRegistration(4, viewModelCardIcon);

                if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModelCardIcon != null) {
                        // read viewModel.cardIcon.getValue()
                        viewModelCardIconGetValue = viewModelCardIcon.getValue();
                    }
                    viewModelCardIconValue = ViewDataBinding.safeUnbox(viewModelCardIconGetValue);
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.cardNumberError
                    viewModelCardNumberError = viewModel.getCardNumberError();
                }
                // Slot 5 pairs with bit 0x20, and its value is later written to
                // expirationDateInput.
                updateLiveDataRegistration(5, viewModelCardNumberError);

                if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModelCardNumberError != null) {
                        // read viewModel.cardNumberError.getValue()
                        viewModelCardNumberErrorGetValue = viewModelCardNumberError.getValue();
                    }
                    viewModelCardNumberErrorValue = ViewDataBinding.safeUnbox(viewModelCardNumberErrorGetValue);
                }
            }
        }
        // The listener is attached only on a full rebind. A later setViewModel does not need to
        // reattach it, because handleClick reads mViewModel at click time.
        if ((dirtyFlags & 0x80L) != 0) {
            this.submitButton.setOnClickListener(clickListener);
        }
        // Each view update uses the same mask as its read above, so a view is written only when
        // its value was just read. For example, a cardNumberError change sets 0x20, and 0x20 &
        // 0xe0 ≠ 0 updates only expirationDateInput.
        if ((dirtyFlags & 0xe0L) != 0) {
            TextInputBindings.setErrorText(this.expirationDateInput, viewModelCardNumberErrorValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.scrollView.setVisibility(viewModelContentVisibilityValue1);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            BindingAdapters.setImageSrc(this.imageView, viewModelCardIconValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingAdapters.setTextFromRes(this.messageView, viewModelFormErrorValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.loadingView.setVisibility(viewModelLoadingVisibilityValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextInputBindings.setErrorText(this.securityCodeInput, viewModelSecurityCodeErrorValue);
        }
    }

    /**
     * When the view model is null, a click does nothing.
     */
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AddCardViewModel viewModel = this.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submitCreditCard();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingVisibility
        flag 1 (0x2L): viewModel.securityCodeError
        flag 2 (0x4L): viewModel.formError
        flag 3 (0x8L): viewModel.contentVisibility
        flag 4 (0x10L): viewModel.cardIcon
        flag 5 (0x20L): viewModel.cardNumberError
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
