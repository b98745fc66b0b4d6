/*
 * Binds the profile settings screen to an AccountViewModel. The name, email and phone LiveData
 * values fill three TextViews. The navigation rows, biometric switch and containers are passed to
 * the SettingsBinding base, and five included rows are bound as NavigationItemBinding when
 * present. setSettings, invalidateAll and one callback per LiveData set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits under the lock and re-applies only
 * the texts whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import account.AccountViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalvobex.member.R;
import com.dalvobex.member.util.view.RegularNavigationView;

public class ProfileSettingsBinding extends SettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1, 2 and 4 track the name, email and phone LiveData (slots 0 to 2), bit 8 a new
     * settings model and bit 16 a full invalidation. Starting at -1 keeps everything pending until
     * the constructor sets 16.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout memberContainer;
    /**
     * Included rows are nullable because each is bound only when its slot in the bindings array
     * holds a view.
     */
    @Nullable
    private final NavigationItemBinding mboundView6;
    @Nullable
    private final NavigationItemBinding mboundView7;
    @Nullable
    private final NavigationItemBinding mboundView8;
    @Nullable
    private final NavigationItemBinding mboundView10;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout profileContainer;
    @Nullable
    private final NavigationItemBinding supportSectionBinding;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 11 to 24 come from these ids and slots 0 to 10 are filled without an entry here,
        // which is why mapBindings is asked for 25 slots.
        sViewsWithIds.put(R.id.profile, 11);
        sViewsWithIds.put(R.id.memberImageView, 12);
        sViewsWithIds.put(R.id.sizes, 13);
        sViewsWithIds.put(R.id.budget, 14);
        sViewsWithIds.put(R.id.shipping, 15);
        sViewsWithIds.put(R.id.payment, 16);
        sViewsWithIds.put(R.id.about, 17);
        sViewsWithIds.put(R.id.faqs, 18);
        sViewsWithIds.put(R.id.nordyClub, 19);
        sViewsWithIds.put(R.id.inviteFriends, 20);
        sViewsWithIds.put(R.id.sendAppFeedback, 21);
        sViewsWithIds.put(R.id.contactSupport, 22);
        sViewsWithIds.put(R.id.biometricSwitch, 23);
        sViewsWithIds.put(R.id.signOut, 24);
    }

    public ProfileSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds)
        );
    }

    private boolean onSecondTextChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        // Email callback for slot 1: field id 0 means the LiveData value changed and marks bit 2;
        // any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onFirstTextChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        // Name callback for slot 0, marking bit 1 on a whole-value change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onThirdTextChanged(MutableLiveData<String> mutableLiveData, int fieldId) {
        // Phone callback for slot 2, marking bit 4 on a whole-value change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSettings(@Nullable final AccountViewModel settings) {
        this.mSettings = settings;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        // Uses the same id that setVariable accepts, then defers the actual update to
        // executeBindings.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AccountViewModel accountViewModel = this.mSettings;
        String name = null;
        String email = null;
        String phone = null;

        // Mask 31 covers all five bits. Each inner mask joins one LiveData bit with bits 8 and 16:
        // 25 for name, 26 for email, 28 for phone. For example, when only the email LiveData fires
        // the flags are 2, so only the email branch re-registers and re-reads, and only
        // mboundView3 is set, leaving name and phone untouched.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                LiveData<String> nameLiveData = accountViewModel != null ? accountViewModel.getName() : null;
                // Slot 0 matches case 0 of onFieldChange; passing a null LiveData when there is no
                // model removes the old observer.
                updateLiveDataRegistration(
                    0,
                    nameLiveData
                );

                // A missing model or an unset value leaves name null, which the TextView shows as
                // empty text.
                name = nameLiveData != null ? nameLiveData.getValue() : null;
            }

            if ((dirtyFlags & 26) != 0) {
                LiveData<String> emailLiveData = accountViewModel != null ? accountViewModel.getEmail() : null;
                updateLiveDataRegistration(
                    1,
                    emailLiveData
                );

                email = emailLiveData != null ? emailLiveData.getValue() : null;
            }

            if ((dirtyFlags & 28) != 0) {
                LiveData<String> phoneLiveData = accountViewModel != null ? accountViewModel.getPhone() : null;
                updateLiveDataRegistration(
                    2,
                    phoneLiveData
                );

                phone = phoneLiveData != null ? phoneLiveData.getValue() : null;
            }
        }

        // The texts are written after all reads and under the same masks, so a view is set only
        // when its value was recomputed above.
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, name);
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, email);
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, phone);
        }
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
            // Sets only bit 16, which every mask includes.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onFirstTextChanged((MutableLiveData<String>)object, fieldId);
        case 1:
            return onSecondTextChanged((MutableLiveData<String>)object, fieldId);
        case 2:
            return onThirdTextChanged((MutableLiveData<String>)object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object value) {
        boolean variableSet;
        if (8 == variable) {
            this.setSettings((AccountViewModel)value);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private ProfileSettingsBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(
            /* bindingComponent: */component,
            /* root: */root,
            /* localFieldCount: */3,
            /* about: */(RegularNavigationView)bindings[17],
            /* biometricSwitch: */(SwitchMaterial)bindings[23],
            /* budget: */(RegularNavigationView)bindings[14],
            /* contactSupport: */(RegularNavigationView)bindings[22],
            /* supportSection: */(LinearLayout)bindings[5],
            /* faqs: */(RegularNavigationView)bindings[18],
            /* inviteFriends: */(RegularNavigationView)bindings[20],
            /* memberImageView: */(ImageView)bindings[12],
            /* nordyClub: */(RegularNavigationView)bindings[19],
            /* payment: */(RegularNavigationView)bindings[16],
            /* profile: */(LinearLayout)bindings[11],
            /* sendAppFeedback: */(RegularNavigationView)bindings[21],
            /* shipping: */(RegularNavigationView)bindings[15],
            /* signOut: */(RegularNavigationView)bindings[24],
            /* sizes: */(RegularNavigationView)bindings[13]
        );
        this.memberContainer = (LinearLayout)bindings[1];
        this.memberContainer.setTag(null);
        // NavigationItemBinding.bind runs only for a present slot; otherwise the field stays null.
        this.mboundView10 = (bindings[10] != null) ? NavigationItemBinding.bind((View)bindings[10]) : null;
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView)bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView)bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (bindings[6] != null) ? NavigationItemBinding.bind((View)bindings[6]) : null;
        this.mboundView7 = (bindings[7] != null) ? NavigationItemBinding.bind((View)bindings[7]) : null;
        this.mboundView8 = (bindings[8] != null) ? NavigationItemBinding.bind((View)bindings[8]) : null;
        this.profileContainer = (LinearLayout)bindings[0];
        this.profileContainer.setTag(null);
        // supportSection is the inherited field filled from slot 5 by the super call, so its tag
        // can only be cleared after that call.
        this.supportSection.setTag(null);
        this.supportSectionBinding = (bindings[9] != null) ? NavigationItemBinding.bind((View)bindings[9]) : null;
        this.setRootTag(root);
        // Schedules the first full pass.
        invalidateAll();
    }
}
