/*
 * Binds a product option row: a LinearLayout root with a RecyclerView and two TCSpinner dropdowns
 * for colour and size, found through a four-slot mapBindings array. No fields are observed, so the
 * only rebind trigger is invalidateAll, whose bit makes executeBindings pull the RecyclerView
 * outward by the default margin.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import bindingadapters.Bindings;
import app.productvariant.ExchangeSelectionViewModel;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.TCSpinner;

public class ProductSpinnerBinding extends SpinnerListBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdsMap;
  static {
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(R.id.productColorDropdown, 2);
    viewIdsMap.put(R.id.productSizeDropdown, 3);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ProductSpinnerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsMap));
  }
  private ProductSpinnerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1, the RecyclerView, is located by its binding tag rather than by id, which is why its
    // tag is cleared below; the local field count is 0.
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[1]
      , (TCSpinner) bindings[2]
      , (TCSpinner) bindings[3]
      );
    this.recyclerView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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
    // Variable id 1 is the only one accepted; any other id returns false without storing anything.
    if (1 == variableId) {
      setViewModel((ExchangeSelectionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ExchangeSelectionViewModel ViewModel) {
    // Stores the model without setting a dirty bit, so this call alone schedules no rebind.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so an invalidation that arrives during the bind
    // is kept for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
          // Padding and margin both get the negated default margin; for a defaultMargin of 16px,
          // each becomes -16px.
          Bindings.setHorizontalPadding(this.recyclerView, this.recyclerView.getResources().getDimension(R.dimen.defaultMargin) * -1.0f);
          Bindings.setHorizontalMargin(this.recyclerView, this.recyclerView.getResources().getDimension(R.dimen.defaultMargin) * -1.0f);
    }
  }
  // dirty flag; 0x2L is set by invalidateAll to request a full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
