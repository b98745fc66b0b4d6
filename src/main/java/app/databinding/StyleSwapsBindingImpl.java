/*
 * Concrete binding that shows or hides the style-swaps section from the visibility LiveData of
 * SwapProductsViewModel. Setting the model, a LiveData change and invalidateAll each set a dirty
 * bit and request a rebind; executeBindings then takes and clears the bits, re-registers the
 * observer on the model's current LiveData and applies its value to the root layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvobex.member.R;

import app.productvariant.SwapProductsViewModel;

public class StyleSwapsBindingImpl extends StyleSwapsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.styleSwapsRecyclerView, 1);
  }

  @NonNull
  private final LinearLayout rootLayout;

  public StyleSwapsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewsWithIds));
  }

  private StyleSwapsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field: local field 0 is the visibility LiveData registered in executeBindings.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bits: 0x1 visibility value changed, 0x2 view model replaced, 0x4 full invalidation; the
      // 0x7 mask in executeBindings covers all three.
      mDirtyFlags = 0x4L;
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
    // Id 7 is the only variable accepted; any other id returns false so callers can tell it was
    // ignored.
    if (7 == variableId) {
      setViewModel((SwapProductsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SwapProductsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying then zeroing under the lock means changes arriving during the rebind set fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SwapProductsViewModel viewModel = mViewModel;
    int viewModelVisibility = 0;
    LiveData<Integer> viewModelVisibility1 = null;

    if ((dirtyFlags & 0x7L) != 0) {

      if (viewModel != null) {
        // read viewModel.visibility
        viewModelVisibility1 = viewModel.getVisibility();
      }
      // Called even when the LiveData is null, so replacing or clearing the model drops the
      // observer on the old LiveData.
      updateLiveDataRegistration(0, viewModelVisibility1);

      // safeUnbox turns a null value into 0, View.VISIBLE; a value of 8 (View.GONE) hides the
      // root, and a null model or LiveData leaves it visible.
      if (viewModelVisibility1 != null) {
        // read viewModel.visibility.getValue()
        viewModelVisibility = ViewDataBinding.safeUnbox(viewModelVisibility1.getValue());
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.rootLayout.setVisibility(viewModelVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
