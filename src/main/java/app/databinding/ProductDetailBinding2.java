/*
 * Binds a product detail screen with six included sub-layouts and an error view whose retry action
 * calls PreviewProductDetailsViewModel.onRetryClicked. All data work happens in the included
 * bindings. This class passes pending-work checks, invalidation, the lifecycle owner and binding
 * execution on to each of the six in one fixed order. Its own executeBindings acts only on bit
 * 0x80, which invalidateAll sets, to attach the retry listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.PictureButton;

import app.dialogs.RetryBindingAdapterKt;
import app.trunk.ui.PreviewProductDetailsViewModel;
import app.callback.ClickListenerImpl;

public class ProductDetailBinding2 extends DetailScreenBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 matches the bindings array length. setIncludes(1, ...) places the six included
        // layouts inside the view at position 1 (contentLayout), with their bindings at positions
        // 5 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1,
            new String[] {"component_product_info", "component_availability_inputs", "component_item_notes", "component_item_details", "component_care_guides", "component_style_swaps"},
            new int[] {5, 6, 7, 8, 9, 10},
            new int[] {R.layout.component_product_info,
                R.layout.component_availability_inputs,
                R.layout.component_item_notes,
                R.layout.component_item_details,
                R.layout.component_care_guides,
                R.layout.component_style_swaps});
        // Four views are found by id at positions 4, 11, 12 and 13. Positions 0 to 3 are the
        // layouts and the error view whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageCarousel, 4);
        sViewsWithIds.put(R.id.dataView, 11);
        sViewsWithIds.put(R.id.ixveVik, 12);
        sViewsWithIds.put(R.id.btnSwapItem, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final ConstraintLayout constraintLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the flags with 0x80.
     */
    private long mDirtyFlags = -1L;

    public ProductDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers bindings positions 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ProductDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observer slots, one per include, numbered 0 to 5 in onFieldChange.
        // Each cast takes a view or include binding from a fixed position, and position 4 is
        // wrapped with ProductImagesBinding.bind, or left null when that position is empty.
        super(bindingComponent, root, 6, (ProfileFieldsBinding) bindings[5]
            , (TextView) bindings[12]
            , (PictureButton) bindings[13]
            , (ExpandableListBinding) bindings[9]
            , (NestedScrollView) bindings[11]
            , (DetailsRecyclerBinding) bindings[8]
            , (ErrorView) bindings[3]
            , bindings[4] != null ? ProductImagesBinding.bind((View) bindings[4]) : null
            , (StylistAvatarBinding) bindings[7]
            , (SpinnerListBinding) bindings[6]
            , (StyleSwapsBinding) bindings[10]
        );
        // Tags on the views found through layout tags are cleared once mapBindings has used them.
        this.errorView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[2];
        this.constraintLayout.setTag(null);
        // Each include is marked as contained in this binding, so its work is driven through this
        // binding.
        setContainedBinding(this.stylistAvatar);
        setContainedBinding(this.profileFields);
        setContainedBinding(this.spinnerList);
        setContainedBinding(this.detailsRecycler);
        setContainedBinding(this.expandableList);
        setContainedBinding(this.styleSwaps);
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
        // Work is pending if this binding or any of the six includes has pending work. Checks stop
        // at the first true.
        if (stylistAvatar.hasPendingBindings()) {
            return true;
        }
        if (profileFields.hasPendingBindings()) {
            return true;
        }
        if (spinnerList.hasPendingBindings()) {
            return true;
        }
        if (detailsRecycler.hasPendingBindings()) {
            return true;
        }
        if (expandableList.hasPendingBindings()) {
            return true;
        }
        if (styleSwaps.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns 0x80, then invalidates all six includes before scheduling this binding's
                // own pass.
                mDirtyFlags = 0x80L;
        }
        stylistAvatar.invalidateAll();
        profileFields.invalidateAll();
        spinnerList.invalidateAll();
        detailsRecycler.invalidateAll();
        expandableList.invalidateAll();
        styleSwaps.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the viewModel variable
        if (8 == variableId) {
            // Only id 8 is accepted. A value of another type for id 8 makes the cast throw
            // ClassCastException.
            setViewModel((PreviewProductDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PreviewProductDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is never tested in executeBindings. handleClick reads mViewModel at click time,
            // so the new view model is used without a rebind.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every include gets the same lifecycle owner, so any LiveData it observes follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        stylistAvatar.setLifecycleOwner(lifecycleOwner);
        profileFields.setLifecycleOwner(lifecycleOwner);
        spinnerList.setLifecycleOwner(lifecycleOwner);
        detailsRecycler.setLifecycleOwner(lifecycleOwner);
        expandableList.setLifecycleOwner(lifecycleOwner);
        styleSwaps.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 5 map in order to bits 0x1 to 0x20. Each handler sets its bit only when
        // fieldId is 0.
        switch (localFieldId) {
            case 0 :
                return onProductInfoChanged((DetailsRecyclerBinding) object, fieldId);
            case 1 :
                return onAvailabilityChanged((StyleSwapsBinding) object, fieldId);
            case 2 :
                return onItemNotesChanged((ProfileFieldsBinding) object, fieldId);
            case 3 :
                return onItemDetailsChanged((ExpandableListBinding) object, fieldId);
            case 4 :
                return onCareGuidesChanged((SpinnerListBinding) object, fieldId);
            case 5 :
                return onStyleSwapsChanged((StylistAvatarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onProductInfoChanged(DetailsRecyclerBinding ProductInfo, int fieldId) {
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
    private boolean onAvailabilityChanged(StyleSwapsBinding availabilityInputsBinding, int fieldId) {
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
    private boolean onCareGuidesChanged(SpinnerListBinding CareGuides, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 sets 0x20. Like the other slot bits, it is cleared by executeBindings without being
     * tested, so it only keeps hasPendingBindings true until the next pass.
     */
    private boolean onStyleSwapsChanged(StylistAvatarBinding StyleSwaps, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        synchronized(this) {
            // Copying and zeroing under the lock lets changes during the pass set fresh bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The retry listener is bound only on a full invalidate. For example, setViewModel alone
        // gives 0x40 & 0x80 = 0 and leaves the listener in place.
        if ((dirtyFlags & 0x80L) != 0) {
            RetryBindingAdapterKt.bindRetryClick(this.errorView, clickListener);
        }
        // The includes run their pending bindings after this binding, in the same order that
        // hasPendingBindings and invalidateAll use.
        executeBindingsOn(stylistAvatar);
        executeBindingsOn(profileFields);
        executeBindingsOn(spinnerList);
        executeBindingsOn(detailsRecycler);
        executeBindingsOn(expandableList);
        executeBindingsOn(styleSwaps);
    }

    /**
     * A retry click is ignored while no view model is set.
     */
    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PreviewProductDetailsViewModel viewModel = this.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onRetryClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): productInfo
        flag 1 (0x2L): availabilityInputs
        flag 2 (0x4L): itemNotes
        flag 3 (0x8L): itemDetails
        flag 4 (0x10L): careGuides
        flag 5 (0x20L): styleSwaps
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
