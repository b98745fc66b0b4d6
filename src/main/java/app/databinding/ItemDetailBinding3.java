/*
 * Binds a scrolling detail screen whose content layout holds four included sub-layouts, each with
 * its own binding, and wires the error view's retry action to SwapDetailsViewModel.onRetryClicked.
 * It reads no LiveData itself. Pending-work checks, invalidation, the lifecycle owner and binding
 * execution are all passed on to the four included bindings in the same fixed order. In
 * executeBindings, only bit 0x20, which invalidateAll sets, leads to a view update of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.PictureButton;

import app.dialogs.RetryBindingAdapterKt;
import app.dashboard.swap.SwapDetailsViewModel;
import app.callback.ClickListenerImpl;

public class ItemDetailBinding3 extends ScrollableFormBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 10 matches the bindings array length. setIncludes(1, ...) says the four included layouts
        // sit inside the view at position 1 (contentLayout) and their bindings land at positions 4
        // to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[] {"component_product_info", "component_availability_inputs", "component_item_details", "component_care_guides"},
                new int[] {4, 5, 6, 7},
                new int[] {R.layout.component_product_info,
                        R.layout.component_availability_inputs,
                        R.layout.component_item_details,
                        R.layout.component_care_guides});
        // The image carousel, data view and swap button are found by id at positions 3, 8 and 9.
        // Positions 0 to 2 are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageCarousel, 3);
        sViewsWithIds.put(R.id.dataView, 8);
        sViewsWithIds.put(R.id.btnSwapItem, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;

    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set so that work is pending before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemDetailBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observer slots, one per included binding, seen as slots 0 to 3 in
        // onFieldChange. Position 3 holds a plain view found by id, so it is wrapped with
        // ProductImagesBinding.bind, or left null when that position is empty.
        super(bindingComponent, root, 4
                , (ProfileFieldsBinding) bindings[4]
                , (PictureButton) bindings[9]
                , (ExpandableListBinding) bindings[7]
                , (NestedScrollView) bindings[8]
                , (DetailsRecyclerBinding) bindings[6]
                , (ErrorView) bindings[2]
                , bindings[3] != null ? ProductImagesBinding.bind((View) bindings[3]) : null
                , (SpinnerListBinding) bindings[5]
        );
        this.errorView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Each included binding is marked as contained in this one, so the includes are driven as
        // part of this binding's work.
        setContainedBinding(this.spinnerList);
        setContainedBinding(this.profileFields);
        setContainedBinding(this.detailsRecycler);
        setContainedBinding(this.expandableList);
        setRootTag(root);

        // listeners
        clickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or any include has pending work. Checks stop at the
        // first true.
        if (spinnerList.hasPendingBindings()) {
            return true;
        }
        if (profileFields.hasPendingBindings()) {
            return true;
        }
        if (detailsRecycler.hasPendingBindings()) {
            return true;
        }
        if (expandableList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x20, then invalidates every include so each redraws fully before this
            // binding schedules its own pass.
            mDirtyFlags = 0x20L;
        }
        spinnerList.invalidateAll();
        profileFields.invalidateAll();
        detailsRecycler.invalidateAll();
        expandableList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the viewModel variable
        if (8 == variableId) {
            // Only id 8 is accepted. A value of another type for id 8 makes the cast throw
            // ClassCastException.
            setViewModel((SwapDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SwapDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests 0x10. The new view model still takes effect, because
            // handleClick reads mViewModel when the click happens.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each include gets the same lifecycle owner, so any LiveData it observes follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        spinnerList.setLifecycleOwner(lifecycleOwner);
        profileFields.setLifecycleOwner(lifecycleOwner);
        detailsRecycler.setLifecycleOwner(lifecycleOwner);
        expandableList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 set bits 0x1 to 0x8 when fieldId is 0. These bits are cleared by
        // executeBindings without being tested, so they only keep hasPendingBindings true until
        // the next pass.
        switch (localFieldId) {
            case 0 :
                return onCareGuidesChanged((SpinnerListBinding) object, fieldId);
            case 1 :
                return onProductInfoChanged((DetailsRecyclerBinding) object, fieldId);
            case 2 :
                return onItemNotesChanged((ProfileFieldsBinding) object, fieldId);
            case 3:
                return onItemDetailsChanged((ExpandableListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onCareGuidesChanged(SpinnerListBinding CareGuides, int fieldId) {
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
    private boolean onProductInfoChanged(DetailsRecyclerBinding ProductInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemNotesChanged(ProfileFieldsBinding ItemNotes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemDetailsChanged(ExpandableListBinding ItemDetails, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // The flags are copied and zeroed under the lock, so a change during the pass sets
            // fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The retry listener is bound only on a full invalidate. For example, setViewModel alone
        // gives 0x10 & 0x20 = 0 and leaves the listener as it was.
        if ((dirtyFlags & 0x20L) != 0) {
            RetryBindingAdapterKt.bindRetryClick(this.errorView, clickListener);
        }
        // Each include's pending bindings run after this binding's own work, in the same order
        // that hasPendingBindings checks them.
        executeBindingsOn(spinnerList);
        executeBindingsOn(profileFields);
        executeBindingsOn(detailsRecycler);
        executeBindingsOn(expandableList);
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SwapDetailsViewModel viewModel = this.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onRetryClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): careGuides
        flag 1 (0x2L): productInfo
        flag 2 (0x4L): itemNotes
        flag 3 (0x8L): itemDetails
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
