/*
 * Drives the redemption form's four error texts and its card-type hint from a
 * RedemptionFormViewModel. setViewModel stores the model and marks bit 0x10, a change in any of
 * the four observed error LiveData marks its own bit through onFieldChange, and invalidateAll
 * marks 0x20. executeBindings takes and clears the flags under the lock and rereads only the
 * values whose bits are set. It re-registers each LiveData under its slot so later changes come
 * back through onFieldChange, then writes the values into the edit texts and the hint.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.dialogs.TextInputBindings;
import app.navigation2.RedemptionFormViewModel;
import com.dalvobex.member.R;
import com.dalvobex.member.ui.dashboard.trunks.details.checkout.CardType;

/** @noinspection UnknownNullness*/
public class PromoCodeBinding extends FormEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Slots 6 to 11 hold views that receive no bound values; slots 1 to 5 are filled by
     * mapBindings from the views that do.
     */
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
    static {
        VIEWS_BY_ID.put(R.id.giftCardsLinearLayout, 6);
        VIEWS_BY_ID.put(R.id.hintTextView, 7);
        VIEWS_BY_ID.put(R.id.promotionsLinearLayout, 8);
        VIEWS_BY_ID.put(R.id.employeeDiscountLinearLayout, 9);
        VIEWS_BY_ID.put(R.id.applyButton, 10);
        VIEWS_BY_ID.put(R.id.cancelButton, 11);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView hintText;

    public PromoCodeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root in slot 0, bound views in 1 to 5 and the six ID-mapped
        // views in 6 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDED_LAYOUTS, VIEWS_BY_ID));
    }
    private PromoCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed field slots, matching the registrations 0 to 3 made in
        // executeBindings.
        super(bindingComponent, root, 4
            , (com.dalvobex.member.util.view.TCEditText) bindings[3]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (com.dalvobex.member.util.view.TCEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (com.dalvobex.member.util.view.TCEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.dalvobex.member.util.view.TCEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.firstEditText.setTag(null);
        this.secondEditText.setTag(null);
        this.thirdEditText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The hint TextView in slot 1 is kept here because executeBindings writes the card-type
        // hint into it.
        this.hintText = (android.widget.TextView) bindings[1];
        this.hintText.setTag(null);
        this.fourthEditText.setTag(null);
        setRootTag(root);
        // Sets only bit 0x20, which every mask in executeBindings includes, so the first bind
        // fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted and routed to setViewModel; any other id changes nothing
        // and returns false. An object of another type fails the cast with a ClassCastException.
        if (8 == variableId) {
            setViewModel((RedemptionFormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RedemptionFormViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask of executeBindings, so a new model rereads all four errors
            // and the hint. For example, flags of 0x10 give nonzero results against 0x30, 0x31,
            // 0x32, 0x34 and 0x38.
            dirtyFlags |= 0x10L;
        }
        // Notifies observers of property 8, then schedules a rebind so the new flag is applied.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // cardNumberError, 1 employeeNumberError, 2 accessCodeError, 3 promoCodeError. Each case
        // only sets that slot's bit.
        switch (localFieldId) {
            case 0 :
                return onPromoAmountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onPromoCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onPromoTypeChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onPromoLimitChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    private boolean onPromoAmountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> PromoAmount, int fieldId) {
        // A LiveData change arrives with fieldId 0, and returning true lets the base class
        // schedule a rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is slot 0, cardNumberError. Of the inner checks only mask 0x31
                    // includes it, so only secondEditText is updated.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPromoCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> PromoCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is slot 1, employeeNumberError, reread under mask 0x32 and shown on
                    // thirdEditText.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPromoTypeChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> PromoType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is slot 2, accessCodeError, reread under mask 0x34 and shown on
                    // firstEditText.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPromoLimitChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> PromoLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 is slot 3, promoCodeError, reread under mask 0x38 and shown on
                    // fourthEditText.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once into a local so every branch uses the same instance. A null model
        // leaves every LiveData null.
        RedemptionFormViewModel ViewModel = this.viewModel;
        java.lang.String hintTextApplyCardTypeValue = null;
        int ViewModelCardNumberErrorGetValue = 0;
        int ViewModelEmployeeNumberErrorGetValue = 0;
        int ViewModelAccessCodeErrorGetValue = 0;
        int ViewModelPromoCodeErrorGetValue = 0;

        // 0x3f covers all six bits; when none is set there is nothing to reread.
        if ((dirtyFlags & 0x3fL) != 0) {
                // No registration is made for cardType, so the hint only refreshes when the model
                // is replaced (0x10) or on a full rebind (0x20).
                if ((dirtyFlags & 0x30L) != 0) {
                    CardType ViewModelCardType = null;
                    if (ViewModel != null) {
                        // read viewModel.cardType
                        ViewModelCardType = ViewModel.getCardType();
                    }
                    // read viewModel.cardType.getValue()
                    java.lang.String cardTypeGetValue = ViewModelCardType != null ? ViewModelCardType.getValue() : null;

                    // read @string/apply_a with viewModel.cardType.getValue()
                    hintTextApplyCardTypeValue = hintText.getResources().getString(R.string.apply_a, cardTypeGetValue);
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    LiveData<Integer> ViewModelCardNumberError = null;
                    if (ViewModel != null) {
                        // read viewModel.cardNumberError
                        ViewModelCardNumberError = ViewModel.getCardNumberError();
                    }
                    // Registering slot 0, even with null, drops the listener on any earlier
                    // LiveData, so an old model's error stops triggering rebinds.
                    updateLiveDataRegistration(0, ViewModelCardNumberError);
                    // read viewModel.cardNumberError.getValue()
                    ViewModelCardNumberErrorGetValue = ViewDataBinding.safeUnbox(ViewModelCardNumberError != null ? ViewModelCardNumberError.getValue() : null);
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    LiveData<Integer> employeeNumberError = null;
                    if (ViewModel != null) {
                        // read viewModel.employeeNumberError
                        employeeNumberError = ViewModel.getEmployeeNumberError();
                    }
                    updateLiveDataRegistration(1, employeeNumberError);
                    // read viewModel.employeeNumberError.getValue()
                    ViewModelEmployeeNumberErrorGetValue = ViewDataBinding.safeUnbox(employeeNumberError != null ? employeeNumberError.getValue() : null);
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    LiveData<Integer> ViewModelAccessCodeError = null;
                    if (ViewModel != null) {
                        // read viewModel.accessCodeError
                        ViewModelAccessCodeError = ViewModel.getAccessCodeError();
                    }
                    updateLiveDataRegistration(2, ViewModelAccessCodeError);
                    // read viewModel.accessCodeError.getValue()
                    ViewModelAccessCodeErrorGetValue = ViewDataBinding.safeUnbox(ViewModelAccessCodeError != null ? ViewModelAccessCodeError.getValue() : null);
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    LiveData<Integer> ViewModelPromoCodeError = null;
                    if (ViewModel != null) {
                        // read viewModel.promoCodeError
                        ViewModelPromoCodeError = ViewModel.getPromoCodeError();
                    }
                    updateLiveDataRegistration(3, ViewModelPromoCodeError);
                    // read viewModel.promoCodeError.getValue()
                    ViewModelPromoCodeErrorGetValue = ViewDataBinding.safeUnbox(ViewModelPromoCodeError != null ? ViewModelPromoCodeError.getValue() : null);
                }
        }
        // Each write uses the same mask as its read, so a view is only touched when its value was
        // just reread. When only accessCodeError changes (flags 0x4), the 0x34 branch runs and the
        // 0x31, 0x32, 0x38 and 0x30 branches are skipped.
        if ((dirtyFlags & 0x34L) != 0) {
            TextInputBindings.setErrorText(this.firstEditText, ViewModelAccessCodeErrorGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextInputBindings.setErrorText(this.secondEditText, ViewModelCardNumberErrorGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextInputBindings.setErrorText(this.thirdEditText, ViewModelEmployeeNumberErrorGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, hintTextApplyCardTypeValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextInputBindings.setErrorText(this.fourthEditText, ViewModelPromoCodeErrorGetValue);
        }
    }
    // bits 0-3: observed LiveData, bit 4: viewModel, bit 5: full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
