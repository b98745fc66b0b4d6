/*
 * Binds the profile layout to a ProfileViewModel, showing its first name, last name and phone
 * String LiveData in three text views. Each LiveData gets an observer slot that sets its own dirty
 * bit on change, setViewModel sets a shared bit, and invalidateAll sets a bit that covers all of
 * them. executeBindings snapshots and clears the bits under the lock and rewrites only the
 * matching text views. The base class receives the unbound views, including a nested binding built
 * from slot 5.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ErrorMessage;

import q3.ProfileViewModel;

public class AccountSettingsBinding extends FormMessageBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have ids but no bound values fill slots 5 to 10 of the mapped array. The
        // constructor wraps slot 5 with SlideImageBinding.bind, so the indices here and there must
        // stay in step.
        sViewsWithIds.put(R.id.memberImage, 5);
        sViewsWithIds.put(R.id.btnChangePhoto, 6);
        sViewsWithIds.put(R.id.deleteAccountSection, 7);
        sViewsWithIds.put(R.id.deleteAccountText, 8);
        sViewsWithIds.put(R.id.errorMessage, 9);
        sViewsWithIds.put(R.id.btnUpdateOnNordstrom, 10);
    }

    /**
     * These views come from slots 0 to 4; only the last three receive text.
     */
    private final ScrollView scrollView;
    private final LinearLayout container2;
    private final TextView subtitleView;
    private final TextView labelView;
    private final TextView valueView;

    /**
     * Bits: 0x1 is phone, 0x2 last name, 0x4 first name, 0x8 a new model and 0x10 a full rebind.
     * The constructor's invalidateAll replaces the all-ones start value with 0x10.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public AccountSettingsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 11, includedLayouts, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long h;
        synchronized (this) {
            h = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileViewModel vm = this.mViewModel;
        // These stay null when the model or its LiveData is absent, and null is then handed to the
        // text views.
        String textBase = null;
        String phoneVal = null;
        String lastVal = null;
        String firstVal = null;

        // Each inner mask is one value bit plus 0x8 and 0x10. Example: a last-name update sets
        // 0x2, so h & 0x1a is nonzero, only lastVal is read and only labelView is rewritten.
        // Setting a model gives 0x8, which matches all three masks.
        if ((h & 0x1fL) != 0L) {
            if ((h & 0x19L) != 0L) {
                LiveData phone1 = vm != null ? vm.getPhone() : null;
                // Phone uses slot 0, so its changes arrive through onFirstValueChanged and bit
                // 0x1.
                updateLiveDataRegistration(0, phone1);
                if (phone1 != null) {
                    phoneVal = (String) phone1.getValue();
                }
            }
            if ((h & 0x1aL) != 0L) {
                LiveData lastLd = vm != null ? vm.getLastName() : null;
                updateLiveDataRegistration(1, lastLd);
                if (lastLd != null) {
                    lastVal = (String) lastLd.getValue();
                }
            }
            if ((h & 0x1cL) != 0L) {
                LiveData firstLd = vm != null ? vm.getFirstName() : null;
                updateLiveDataRegistration(2, firstLd);
                if (firstLd != null) {
                    firstVal = (String) firstLd.getValue();
                }
            }
        }

        if ((h & 0x1cL) != 0L) {
            // subtitleView shows the first name, labelView the last name and valueView the phone.
            TextViewBindingAdapter.setText(this.subtitleView, firstVal);
        }
        if ((h & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, lastVal);
        }
        if ((h & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.valueView, phoneVal);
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
            // 0x10 alone reaches every block, since all masks include it.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int idx, Object observed, int liveField) {
        // Slots 0, 1 and 2 hold phone, last name and first name, in the order they are registered
        // in executeBindings.
        switch (idx) {
            case 0:
                return onFirstValueChanged((MutableLiveData<String>) observed, liveField);
            case 1:
                return onSecondValueChanged((MutableLiveData<String>) observed, liveField);
            case 2:
                return onThirdValueChanged((MutableLiveData<String>) observed, liveField);
            default:
                return false;
        }
    }

    /**
     * Only liveField 0 marks the slot dirty, and returning true makes the base class schedule a
     * rebind. The two handlers below do the same for 0x2 and 0x4.
     */
    private boolean onFirstValueChanged(MutableLiveData<String> obs, int liveField) {
        if (liveField == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondValueChanged(MutableLiveData<String> obs, int liveField) {
        if (liveField == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onThirdValueChanged(MutableLiveData<String> obs, int liveField) {
        if (liveField == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Id 8 is the only variable accepted; any other id returns false.
        boolean bound = true;
        if (8 == variableId) {
            setViewModel((ProfileViewModel) value);
            bound = true;
        } else {
            bound = false;
        }
        return bound;
    }

    @Override
    public void setViewModel(@Nullable ProfileViewModel vm) {
        // Bit 0x8 makes the next pass re-register all three slots against this model. With null,
        // the slots are unregistered and all three texts are set to null.
        this.mViewModel = vm;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private AccountSettingsBinding(DataBindingComponent component, View root, Object[] raw) {
        // 3 is the number of observer slots. When slot 5 is null, the nested binding passed up is
        // null too.
        super(
                component,
                root,
                3,
                (TextView) raw[6],
                (AppCompatButton) raw[10],
                (LinearLayout) raw[7],
                (TextView) raw[8],
                (ErrorMessage) raw[9],
                raw[5] != null ? SlideImageBinding.bind((View) raw[5]) : null
        );

        this.scrollView = (ScrollView) raw[0];
        this.scrollView.setTag(null);
        this.container2 = (LinearLayout) raw[1];
        this.container2.setTag(null);
        this.subtitleView = (TextView) raw[2];
        this.subtitleView.setTag(null);
        this.labelView = (TextView) raw[3];
        this.labelView.setTag(null);
        this.valueView = (TextView) raw[4];
        this.valueView.setTag(null);

        this.setRootTag(root);
        // invalidateAll runs last, so the first bind sees every field assigned.
        this.invalidateAll();
    }
}
