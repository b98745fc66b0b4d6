/*
 * Shows a trunks overview whose twelve bound views take their visibility or text from LiveData in
 * a TrunksViewModel; a retry click on the error view reloads the model. setViewModel marks bit
 * 0x1000, each observed LiveData marks its own bit from 0x1 to 0x800 via onFieldChange, and
 * invalidateAll marks 0x2000. executeBindings copies and clears the flags under the lock, rereads
 * each LiveData whose mask matches, re-registers it under its slot and applies the values. The
 * click listener is created once in the constructor and attached only on a full rebind, and
 * handleClick finds the model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.dialogs.RetryBindingAdapterKt;
import app.callback.ClickListenerImpl;
import app.trunks.TrunksViewModel;
import com.dalvobex.member.R;

/** @noinspection UnknownNullness*/
public class TrunksOverviewBinding extends NavigationMenuBinding  implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Slots 13 and 14 hold views that receive no bound values; they line up with the last two
     * casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
    static {
        VIEWS_BY_ID.put(R.id.trunkScheduleView, 13);
        VIEWS_BY_ID.put(R.id.trunksOverviewView, 14);
    }
    /**
     * Built once in the constructor and reused across rebinds; clicks come back into handleClick
     * on this binding.
     */
    @Nullable
    private final View.OnClickListener clickHandler;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout overviewContainer;

    public TrunksOverviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root in slot 0, bound views in 1 to 12 and the two ID-mapped
        // views in 13 and 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDED_LAYOUTS, VIEWS_BY_ID));
    }
    private TrunksOverviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observed field slots, matching the registrations 0 to 11 in
        // executeBindings.
        super(bindingComponent, root, 12
            , (com.dalvobex.member.util.view.LargeNavigationView) bindings[4]
            , (com.dalvobex.member.util.view.LargeNavigationView) bindings[6]
            , (com.dalvobex.member.util.view.ErrorView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.dalvobex.member.util.view.LargeNavigationView) bindings[5]
            , (com.dalvobex.member.util.view.LargeNavigationView) bindings[13]
            , (com.dalvobex.member.util.view.LargeNavigationView) bindings[14]
            );
        // Each bound view's tag is cleared once mapBindings has placed it in the array.
        this.firstNavigationView.setTag(null);
        this.secondNavigationView.setTag(null);
        this.errorView.setTag(null);
        this.firstLabel.setTag(null);
        this.firstActionButton.setTag(null);
        this.secondLabel.setTag(null);
        this.secondActionButton.setTag(null);
        this.thirdLabel.setTag(null);
        this.firstMenuLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is the FrameLayout whose visibility follows loadingVisibility.
        this.overviewContainer = (android.widget.FrameLayout) bindings[1];
        this.overviewContainer.setTag(null);
        this.secondMenuLayout.setTag(null);
        this.thirdNavigationView.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll schedules the first bind, which hands it to the error
        // view. The 1 is this listener's source id; handleClick does not look at sourceId.
        clickHandler = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2000 is in every mask, so the first bind fills every bound view and
                // attaches the retry click.
                dirtyFlags = 0x2000L;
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
        // Only id 8 is routed to setViewModel; other ids return false. An object of another type
        // fails the cast with a ClassCastException.
        if (8 == variableId) {
            setViewModel((TrunksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TrunksViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 is in every value mask from 0x3001 to 0x3800 but not in the 0x2000 retry
            // check. A new model therefore rereads all twelve LiveData without attaching the click
            // listener again.
            dirtyFlags |= 0x1000L;
        }
        // Notifies observers of property 8, then schedules a rebind so the new flag is applied.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateLiveDataRegistration, and slot n sets bit 1 <<
        // n. For example, slot 5, errorVisibility, sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onFirstCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onSecondCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onFirstLabelChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onThirdCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onFourthCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onFifthCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onSixthCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onSeventhCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onSecondLabelChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onEighthCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onNinthCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onTenthCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    private boolean onFirstCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> FirstCount, int fieldId) {
        // A LiveData change arrives with fieldId 0, and returning true lets the base class
        // schedule a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 0 is requestTrunkVisibility; bit 0x1 falls only in inner mask 0x3001,
                    // which sets thirdNavigationView's visibility.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> SecondCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 1 is gaftVisibility, applied to firstMenuLayout under mask 0x3002.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstLabelChanged(androidx.lifecycle.MutableLiveData<java.lang.String> FirstLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 2 is subtitle, set as secondLabel's text under mask 0x3004.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ThirdCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 3 is rescheduleVisibility, applied to secondActionButton under mask
                    // 0x3008.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> FourthCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 4 is scheduleVisibility, applied to firstActionButton under mask
                    // 0x3010.
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFifthCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> FifthCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 5 is errorVisibility, applied to errorView under mask 0x3020.
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onSixthCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> SixthCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 6 is editUpcomingVisibility, applied to secondNavigationView under mask
                    // 0x3040.
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onSeventhCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> SeventhCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 7 is listVisibility, applied to secondMenuLayout under mask 0x3080.
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondLabelChanged(androidx.lifecycle.MutableLiveData<java.lang.String> SecondLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 8 is title, set as thirdLabel's text under mask 0x3100.
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onEighthCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> EighthCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 9 is cancelVisibility, applied to firstLabel under mask 0x3200.
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onNinthCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> NinthCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 10 is loadingVisibility, applied to overviewContainer under mask
                    // 0x3400.
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onTenthCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> TenthCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 11 is currentTrunkVisibility, applied to firstNavigationView under mask
                    // 0x3800.
                    dirtyFlags |= 0x800L;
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
        TrunksViewModel ViewModel = this.viewModel;
        int ViewModelRequestTrunkVisibilityGetValue = 0;
        int ViewModelGaftVisibilityGetValue = 0;
        java.lang.String ViewModelSecondLabelGetValue = null;
        int ViewModelRescheduleVisibilityGetValue = 0;
        int ViewModelScheduleVisibilityGetValue = 0;
        int ViewModelErrorVisibilityGetValue = 0;
        int ViewModelEditUpcomingVisibilityGetValue = 0;
        int ViewModelListVisibilityGetValue = 0;
        java.lang.String ViewModelTitleGetValue = null;
        int ViewModelCancelVisibilityGetValue = 0;
        int ViewModelLoadingVisibilityGetValue = 0;
        int ViewModelCurrentTrunkVisibilityGetValue = 0;

        // 0x3fff covers all fourteen bits; when none is set there is nothing to reread.
        if ((dirtyFlags & 0x3fffL) != 0) {
                // Each inner mask is the slot's own bit plus 0x3000, the model and full-rebind
                // bits. When only slot 3 changes (flags 0x8), just the 0x3008 branch runs and only
                // secondActionButton is updated.
                if ((dirtyFlags & 0x3001L) != 0) {
                    LiveData<Integer> ViewModelRequestTrunkVisibility = null;
                    if (ViewModel != null) {
                        // read viewModel.requestTrunkVisibility
                        ViewModelRequestTrunkVisibility = ViewModel.getRequestTrunkVisibility();
                    }
                    // Registering slot 0, even with null, drops the listener on any earlier
                    // LiveData, so an old model stops triggering rebinds.
                    updateLiveDataRegistration(0, ViewModelRequestTrunkVisibility);
                    // safeUnbox turns a null value into 0, which is View.VISIBLE, so a missing
                    // model or unset value leaves the view visible.
                    ViewModelRequestTrunkVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelRequestTrunkVisibility != null ? ViewModelRequestTrunkVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x3002L) != 0) {
                    LiveData<Integer> ViewModelGaftVisibility = null;
                    if (ViewModel != null) {
                        // read viewModel.gaftVisibility
                        ViewModelGaftVisibility = ViewModel.getGaftVisibility();
                    }
                    updateLiveDataRegistration(1, ViewModelGaftVisibility);
                    ViewModelGaftVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelGaftVisibility != null ? ViewModelGaftVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x3004L) != 0) {
                    LiveData<String> ViewModelSecondLabel = null;
                    if (ViewModel != null) {
                        // read viewModel.subtitle
                        ViewModelSecondLabel = ViewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(2, ViewModelSecondLabel);
                    // String values are not unboxed; without a LiveData the label text stays null.
                    if (ViewModelSecondLabel != null) {
                        ViewModelSecondLabelGetValue = ViewModelSecondLabel.getValue();
                    }
                }
                if ((dirtyFlags & 0x3008L) != 0) {
                    LiveData<Integer> ViewModelRescheduleVisibility = null;
                    if (ViewModel != null) {
                        // read viewModel.rescheduleVisibility
                        ViewModelRescheduleVisibility = ViewModel.getRescheduleVisibility();
                    }
                    updateLiveDataRegistration(3, ViewModelRescheduleVisibility);
                    ViewModelRescheduleVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelRescheduleVisibility != null ? ViewModelRescheduleVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x3010L) != 0) {
                    LiveData<Integer> ViewModelScheduleVisibility = null;
                    if (ViewModel != null) {
                        // read viewModel.scheduleVisibility
                        ViewModelScheduleVisibility = ViewModel.getScheduleVisibility();
                    }
                    updateLiveDataRegistration(4, ViewModelScheduleVisibility);
                    ViewModelScheduleVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelScheduleVisibility != null ? ViewModelScheduleVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x3020L) != 0) {
                    LiveData<Integer> ViewModelErrorVisibility = null;
                    if (ViewModel != null) {
                        // read viewModel.errorVisibility
                        ViewModelErrorVisibility = ViewModel.getErrorVisibility();
                    }
                    updateLiveDataRegistration(5, ViewModelErrorVisibility);
                    ViewModelErrorVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelErrorVisibility != null ? ViewModelErrorVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x3040L) != 0) {
                    LiveData<Integer> ViewModelEditUpcomingVisibility = null;
                    if (ViewModel != null) {
                        // read viewModel.editUpcomingVisibility
                        ViewModelEditUpcomingVisibility = ViewModel.getEditUpcomingVisibility();
                    }
                    updateLiveDataRegistration(6, ViewModelEditUpcomingVisibility);
                    ViewModelEditUpcomingVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelEditUpcomingVisibility != null ? ViewModelEditUpcomingVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x3080L) != 0) {
                    LiveData<Integer> ViewModelListVisibility = null;
                    if (ViewModel != null) {
                        // read viewModel.listVisibility
                        ViewModelListVisibility = ViewModel.getListVisibility();
                    }
                    updateLiveDataRegistration(7, ViewModelListVisibility);
                    ViewModelListVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelListVisibility != null ? ViewModelListVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x3100L) != 0) {
                    LiveData<String> ViewModelTitle = null;
                    if (ViewModel != null) {
                        // read viewModel.title
                        ViewModelTitle = ViewModel.getTitle();
                    }
                    updateLiveDataRegistration(8, ViewModelTitle);
                    if (ViewModelTitle != null) {
                        ViewModelTitleGetValue = ViewModelTitle.getValue();
                    }
                }
                if ((dirtyFlags & 0x3200L) != 0) {
                    LiveData<Integer> ViewModelCancelVisibility = null;
                    if (ViewModel != null) {
                        // read viewModel.cancelVisibility
                        ViewModelCancelVisibility = ViewModel.getCancelVisibility();
                    }
                    updateLiveDataRegistration(9, ViewModelCancelVisibility);
                    ViewModelCancelVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelCancelVisibility != null ? ViewModelCancelVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x3400L) != 0) {
                    LiveData<Integer> ViewModelLoadingVisibility = null;
                    if (ViewModel != null) {
                        // read viewModel.loadingVisibility
                        ViewModelLoadingVisibility = ViewModel.getLoadingVisibility();
                    }
                    updateLiveDataRegistration(10, ViewModelLoadingVisibility);
                    ViewModelLoadingVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelLoadingVisibility != null ? ViewModelLoadingVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x3800L) != 0) {
                    LiveData<Integer> ViewModelCurrentTrunkVisibility = null;
                    if (ViewModel != null) {
                        // read viewModel.currentTrunkVisibility
                        ViewModelCurrentTrunkVisibility = ViewModel.getCurrentTrunkVisibility();
                    }
                    updateLiveDataRegistration(11, ViewModelCurrentTrunkVisibility);
                    ViewModelCurrentTrunkVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelCurrentTrunkVisibility != null ? ViewModelCurrentTrunkVisibility.getValue() : null);
                }
        }
        // Each write uses the same mask as its read, so a view is only touched when its value was
        // just reread; the defaults of 0 and null never reach a view on their own.
        if ((dirtyFlags & 0x3800L) != 0) {
            this.firstNavigationView.setVisibility(ViewModelCurrentTrunkVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            this.secondNavigationView.setVisibility(ViewModelEditUpcomingVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            this.errorView.setVisibility(ViewModelErrorVisibilityGetValue);
        }
        // Only the full-rebind bit attaches the retry listener. handleClick reads the current
        // model at click time, so replacing the model needs no new listener.
        if ((dirtyFlags & 0x2000L) != 0) {
            RetryBindingAdapterKt.bindRetryClick(this.errorView, clickHandler);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            this.firstLabel.setVisibility(ViewModelCancelVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.firstActionButton.setVisibility(ViewModelScheduleVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, ViewModelSecondLabelGetValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            this.secondActionButton.setVisibility(ViewModelRescheduleVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, ViewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.firstMenuLayout.setVisibility(ViewModelGaftVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.overviewContainer.setVisibility(ViewModelLoadingVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.secondMenuLayout.setVisibility(ViewModelListVisibilityGetValue);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.thirdNavigationView.setVisibility(ViewModelRequestTrunkVisibilityGetValue);
        }
    }

    // retry click on the error view reloads the data
    @Override
    public final void handleClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        TrunksViewModel viewModel = this.viewModel;
        // The model was read once into a local, so the null check and the call below act on the
        // same instance even if setViewModel runs in between.
        boolean hasViewModel = false;

        hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
            // Asks the current model to reload with true; when no model is set, the click does
            // nothing.
            viewModel.loadData(true);
        }
    }
    // bits 0-11: observed LiveData, bit 12: viewModel, bit 13: full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
