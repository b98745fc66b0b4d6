/*
 * Binds the account creation layout to a CreateAccountViewModel. Six Integer LiveData values from
 * the model drive the email error text and the visibility of five views, and the submit button
 * forwards clicks to the model's submit. Each LiveData observer slot sets its own dirty bit when
 * its value changes, setViewModel sets a shared bit, and invalidateAll sets a bit that covers
 * everything. executeBindings takes and clears these bits under the lock and reapplies only the
 * views whose mask matches. The first full rebind is what attaches the click listener to the
 * submit button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalvobex.member.R;
import com.dalvobex.member.ui.start.welcome.accountcreationreason.AccountCreationFooterView;
import com.dalvobex.member.util.view.LinkedTextView;
import com.dalvobex.member.util.view.LoadingView;
import com.dalvobex.member.util.view.TCEditText;
import com.dalvobex.member.util.view.ValidationView;

import app.callback.ClickListenerImpl;
import app.createaccount.CreateAccountViewModel;
import app.dialogs.TextInputBindings;

public class AccountCreationBinding extends AccountCreationBindingBase implements ClickListenerImpl.ClickHandler {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids that need fields but have no bound values land at slots 8 to 20 of the array
        // mapBindings fills, and slots 0 to 7 hold the views carrying binding tags. The private
        // constructor casts by these exact indices, so any change here must be matched there.
        sViewsWithIds.put(R.id.welcomeText, 8);
        sViewsWithIds.put(R.id.radioGroup, 9);
        sViewsWithIds.put(R.id.womenRadioButton, 10);
        sViewsWithIds.put(R.id.menRadioButton, 11);
        sViewsWithIds.put(R.id.passwordEditText, 12);
        sViewsWithIds.put(R.id.noSpacesView, 13);
        sViewsWithIds.put(R.id.oneNumberView, 14);
        sViewsWithIds.put(R.id.onLetterView, 15);
        sViewsWithIds.put(R.id.sevenCharsView, 16);
        sViewsWithIds.put(R.id.biometricLayout, 17);
        sViewsWithIds.put(R.id.biometricSwitch, 18);
        sViewsWithIds.put(R.id.legalInfoTextView, 19);
        sViewsWithIds.put(R.id.footerView, 20);
    }

    /**
     * These views come from slots 0, 1, 2, 4, 5 and 7, and the base class does not expose them;
     * all but rootLayout receive bound values in executeBindings.
     */
    private final LinearLayout rootLayout;
    private final ScrollView scrollContainer;
    private final TextView welcomeTitle;
    private final LinearLayout footerContainer;
    private final LinkedTextView legalInfoText;
    private final LoadingView loadingView;
    /**
     * This listener is built once in the constructor around this binding, so clicks reach
     * handleClick. It is attached to the submit button only on a full rebind, when bit 0x80 is
     * set.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bits 0x1 to 0x20 mark the six LiveData slots, 0x40 marks a new view model and 0x80 marks a
     * full rebind. The constructor's invalidateAll overwrites the all-ones start value with 0x80
     * alone.
     */
    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public AccountCreationBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 21 is the size of the view array, one entry for each index from 0 to 20 used in the tag
        // map and the private constructor.
        this(component, root, mapBindings(component, root, 21, includedLayouts, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long h;
        // The flags are read and cleared in one locked step, so a change that arrives while views
        // are being updated sets fresh bits and causes another pass rather than being lost.
        synchronized (this) {
            h = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CreateAccountViewModel vm = this.viewModel;
        // safeUnbox also yields 0 for a null model, LiveData or value, and 0 equals View.VISIBLE,
        // so missing data leaves the five visibility targets shown.
        int b = 0, c = 0, d = 0, e = 0, f = 0, g = 0;

        // 0xFF is the union of all eight bits. Each inner mask combines one slot bit with 0x40 and
        // 0x80, so a new model or a full rebind re-reads every value. Example: the loading
        // LiveData posts 8 (View.GONE) and sets only 0x1. h is then 0x1, only the 0xC1 block runs,
        // b becomes 8 and only loadingView changes.
        if ((h & 0xFFL) != 0L) {
            if ((h & 0xC1L) != 0L) {
                LiveData loading = vm != null ? vm.getLoadingVisibility() : null;
                // Re-registering with the current LiveData moves the observer off the previous
                // model's LiveData; passing null only removes the old observer.
                updateLiveDataRegistration(0, loading);
                b = ViewDataBinding.safeUnbox(loading != null ? (Integer) loading.getValue() : null);
            }
            if ((h & 0xC2L) != 0L) {
                LiveData error = vm != null ? vm.getEmailErrorMessage() : null;
                updateLiveDataRegistration(1, error);
                c = ViewDataBinding.safeUnbox(error != null ? (Integer) error.getValue() : null);
            }
            if ((h & 0xC4L) != 0L) {
                LiveData form = vm != null ? vm.getFormVisibility() : null;
                updateLiveDataRegistration(2, form);
                d = ViewDataBinding.safeUnbox(form != null ? (Integer) form.getValue() : null);
            }
            if ((h & 0xC8L) != 0L) {
                LiveData gender = vm != null ? vm.getGenderErrorVisibility() : null;
                updateLiveDataRegistration(3, gender);
                e = ViewDataBinding.safeUnbox(gender != null ? (Integer) gender.getValue() : null);
            }
            if ((h & 0xD0L) != 0L) {
                LiveData formError = vm != null ? vm.getFormErrorVisibility() : null;
                updateLiveDataRegistration(4, formError);
                f = ViewDataBinding.safeUnbox(formError != null ? (Integer) formError.getValue() : null);
            }
            if ((h & 0xE0L) != 0L) {
                LiveData visibility = vm != null ? vm.getErrorVisibility() : null;
                updateLiveDataRegistration(5, visibility);
                g = ViewDataBinding.safeUnbox(visibility != null ? (Integer) visibility.getValue() : null);
            }
        }

        // The listener never changes after construction, so it is set only on a full rebind.
        if ((h & 0x80L) != 0L) {
            this.submitButton.setOnClickListener(this.clickListener);
        }
        if ((h & 0xC2L) != 0L) {
            // The email error value c goes through TextInputBindings.setErrorText, which receives
            // 0 when no value is present.
            TextInputBindings.setErrorText(this.emailEditText, c);
        }
        if ((h & 0xC4L) != 0L) {
            this.scrollContainer.setVisibility(d);
        }
        if ((h & 0xC8L) != 0L) {
            // The welcome title takes its visibility from slot 3, the gender error visibility
            // value.
            this.welcomeTitle.setVisibility(e);
        }
        if ((h & 0xD0L) != 0L) {
            this.footerContainer.setVisibility(f);
        }
        if ((h & 0xE0L) != 0L) {
            this.legalInfoText.setVisibility(g);
        }
        if ((h & 0xC1L) != 0L) {
            this.loadingView.setVisibility(b);
        }
    }

    @Override
    public void handleClick(int id, View v) {
        CreateAccountViewModel vm = this.viewModel;
        boolean ready = vm != null;
        if (ready) {
            vm.submit();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x80 alone is enough because every mask in executeBindings includes it.
            // Replacing the flags instead of ORing drops no work, since 0x80 already covers the
            // other bits.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int idx, Object observed, int liveField) {
        // idx is the slot passed to updateLiveDataRegistration, 0 to 5 in executeBindings. The
        // casts rely on those slots holding Integer LiveData.
        switch (idx) {
            case 0:
                return onDirtyBit0((MutableLiveData<Integer>) observed, liveField);
            case 1:
                return onDirtyBit1((MutableLiveData<Integer>) observed, liveField);
            case 2:
                return onDirtyBit2((MutableLiveData<Integer>) observed, liveField);
            case 3:
                return onDirtyBit3((MutableLiveData<Integer>) observed, liveField);
            case 4:
                return onDirtyBit4((MutableLiveData<Integer>) observed, liveField);
            case 5:
                return onDirtyBit5((MutableLiveData<Integer>) observed, liveField);
            default:
                return false;
        }
    }

    /**
     * Only liveField 0, an update of the whole value, marks slot 0 dirty, and returning true makes
     * the base class schedule a rebind. Any other field returns false and leaves the flags
     * untouched. The five handlers below apply the same rule to bits 0x2 through 0x20.
     */
    private boolean onDirtyBit0(MutableLiveData<Integer> obs, int liveField) {
        if (liveField == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onDirtyBit1(MutableLiveData<Integer> obs, int liveField) {
        if (liveField == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDirtyBit2(MutableLiveData<Integer> obs, int liveField) {
        if (liveField == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onDirtyBit3(MutableLiveData<Integer> obs, int liveField) {
        if (liveField == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onDirtyBit4(MutableLiveData<Integer> obs, int liveField) {
        if (liveField == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onDirtyBit5(MutableLiveData<Integer> obs, int liveField) {
        if (liveField == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Id 8 is the only variable accepted; it matches the id notified in setViewModel. Any
        // other id returns false, and a non-null value of another type throws ClassCastException.
        boolean bound = true;
        if (8 == variableId) {
            setViewModel((CreateAccountViewModel) value);
            bound = true;
        } else {
            bound = false;
        }
        return bound;
    }

    @Override
    public void setViewModel(@Nullable CreateAccountViewModel vm) {
        // The model is stored before 0x40 is set, so the next pass reads and registers this
        // model's LiveData. With null, every slot is unregistered and the views get the 0
        // defaults.
        this.viewModel = vm;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private AccountCreationBinding(DataBindingComponent component, View root, Object[] raw) {
        // 6 is the number of LiveData observer slots. The casts pick the base class's views out of
        // the array by the indices fixed in the tag map.
        super(
                component,
                root,
                6,
                (LinearLayout) raw[17],
                (SwitchMaterial) raw[18],
                (Button) raw[6],
                (TCEditText) raw[3],
                (AccountCreationFooterView) raw[20],
                (LinkedTextView) raw[19],
                (MaterialRadioButton) raw[11],
                (ValidationView) raw[13],
                (ValidationView) raw[15],
                (ValidationView) raw[14],
                (TCEditText) raw[12],
                (RadioGroup) raw[9],
                (ValidationView) raw[16],
                (TextView) raw[8],
                (MaterialRadioButton) raw[10]
        );

        // mapBindings used these tags to locate the bound views, and clearing them stops them
        // being read as binding tags later.
        this.submitButton.setTag(null);
        this.emailEditText.setTag(null);
        this.rootLayout = (LinearLayout) raw[0];
        this.rootLayout.setTag(null);
        this.scrollContainer = (ScrollView) raw[1];
        this.scrollContainer.setTag(null);
        this.welcomeTitle = (TextView) raw[2];
        this.welcomeTitle.setTag(null);
        this.footerContainer = (LinearLayout) raw[4];
        this.footerContainer.setTag(null);
        this.legalInfoText = (LinkedTextView) raw[5];
        this.legalInfoText.setTag(null);
        this.loadingView = (LoadingView) raw[7];
        this.loadingView.setTag(null);

        this.setRootTag(root);
        // The 1 is passed through to handleClick, which does not use it.
        this.clickListener = new ClickListenerImpl(this, 1);
        // This call comes after the listener is created, so the rebind it requests can attach that
        // listener.
        this.invalidateAll();
    }
}
