/*
 * Binds the product-detail screen by filling an eleven-slot array with mapBindings. Slots 0 and 1
 * are the two LinearLayouts, slots 3 to 7 are the five layouts included under slot 1, and slots 2
 * and 8 to 10 are views found by id. The constructor passes these to ShipmentFragmentBinding,
 * registers the included bindings as children and schedules a first rebind. Change notices for the
 * five local fields set bits in mDirtyFlags, and executeBindings clears the bits and runs each
 * child's bindings; this binding sets no view values itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.PictureButton;

public class ProductDetailBinding extends ShipmentFragmentBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdsMap;
  static {
    // The first argument to setIncludes is the slot of the view that contains the includes, here
    // footerLayout at slot 1; the name, slot and layout arrays line up by position.
    includedLayouts = new IncludedLayouts(11);
    includedLayouts.setIncludes(1, 
      new String[] {"component_product_info", "component_availability_inputs", "component_item_notes", "component_item_details", "component_care_guides"},
      new int[] {3, 4, 5, 6, 7},
      new int[] {R.layout.component_product_info,
        R.layout.component_availability_inputs, R.layout.component_item_notes,
        R.layout.component_item_details, R.layout.component_care_guides});
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(R.id.imageCarousel, 2);
    viewIdsMap.put(R.id.dataView, 8);
    viewIdsMap.put(R.id.btnAddAddon, 9);
    viewIdsMap.put(R.id.errorView, 10);
  }

  // views
  @NonNull
  private final LinearLayout contentLayout;
  @NonNull
  private final LinearLayout footerLayout;

  public ProductDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdsMap));
  }
  private ProductDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Five local fields are observed, matching the five cases in onFieldChange; slot 2 is wrapped
    // by ProductImagesBinding.bind only when mapBindings found it, and null is passed otherwise.
    super(bindingComponent, root, 5
      , (ProfileFieldsBinding) bindings[3]
      , (PictureButton) bindings[9]
      , (ExpandableListBinding) bindings[7]
      , (NestedScrollView) bindings[8]
      , (DetailsRecyclerBinding) bindings[6]
      , (ErrorView) bindings[10]
      , bindings[2] != null ? ProductImagesBinding.bind((View) bindings[2]) : null
      , (StylistAvatarBinding) bindings[5]
      , (SpinnerListBinding) bindings[4]
      );
    setContainedBinding(this.paymentMethodsView);
    setContainedBinding(this.shipmentMethodsView);
    setContainedBinding(this.radioButtons);
    this.contentLayout = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings read to locate this view.
    this.contentLayout.setTag(null);
    this.footerLayout = (LinearLayout) bindings[1];
    this.footerLayout.setTag(null);
    setContainedBinding(this.buttonsView);
    setContainedBinding(this.spinnerListView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any pending child bits are replaced by the full-rebind bit
      // 0x20.
      mDirtyFlags = 0x20L;
    }
    paymentMethodsView.invalidateAll();
    spinnerListView.invalidateAll();
    buttonsView.invalidateAll();
    radioButtons.invalidateAll();
    shipmentMethodsView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This binding's own flags are checked under the lock, then each child is asked in turn; the
    // first pending one returns true.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (paymentMethodsView.hasPendingBindings()) {
      return true;
    }
    if (spinnerListView.hasPendingBindings()) {
      return true;
    }
    if (buttonsView.hasPendingBindings()) {
      return true;
    }
    if (radioButtons.hasPendingBindings()) {
      return true;
    }
    if (shipmentMethodsView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored; every id is reported as accepted, and the value is ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the observed child's slot, 0 to 4; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeCarouselState((SpinnerListBinding) object, fieldId);
      case 1 :
        return onChangeImageState((DetailsRecyclerBinding) object, fieldId);
      case 2 :
        return onChangeAvailabilityState((StylistAvatarBinding) object, fieldId);
      case 3 :
        return onChangeSecondaryState((ProfileFieldsBinding) object, fieldId);
      case 4 :
        return onChangeDetailsState((ExpandableListBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler reacts only to fieldId 0, data binding's id for all properties, and sets its own
   * bit: local field 0 sets 0x1, 1 sets 0x2, 2 sets 0x4, 3 sets 0x8 and 4 sets 0x10. Returning
   * true tells the base class to schedule a rebind.
   */
  private boolean onChangeCarouselState(SpinnerListBinding CarouselState, int fieldId) {
    if (fieldId == 0) {
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    return true;
}
    return false;
  }
  private boolean onChangeImageState(DetailsRecyclerBinding ImageState, int fieldId) {
    if (fieldId == 0) {
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    return true;
}
    return false;
  }
  private boolean onChangeAvailabilityState(StylistAvatarBinding AvailabilityState, int fieldId) {
    if (fieldId == 0) {
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    return true;
}
    return false;
  }
  private boolean onChangeSecondaryState(ProfileFieldsBinding SecondaryState, int fieldId) {
    if (fieldId == 0) {
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    return true;
}
    return false;
  }
  private boolean onChangeDetailsState(ExpandableListBinding DetailsState, int fieldId) {
    if (fieldId == 0) {
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    return true;
}
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is passed to all five children so their observers follow the same lifecycle as
    // this binding.
    super.setLifecycleOwner(lifecycleOwner);
    paymentMethodsView.setLifecycleOwner(lifecycleOwner);
    spinnerListView.setLifecycleOwner(lifecycleOwner);
    buttonsView.setLifecycleOwner(lifecycleOwner);
    radioButtons.setLifecycleOwner(lifecycleOwner);
    shipmentMethodsView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run, so a change arriving while they bind marks this
      // binding dirty again instead of being lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(paymentMethodsView);
    executeBindingsOn(spinnerListView);
    executeBindingsOn(buttonsView);
    executeBindingsOn(radioButtons);
    executeBindingsOn(shipmentMethodsView);
  }
  // dirty flag; bits 0x1L-0x10L mark changed included bindings, 0x20L a full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
