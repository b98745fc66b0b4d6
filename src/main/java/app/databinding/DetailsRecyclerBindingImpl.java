/*
 * Keeps the details text and the root layout's visibility in step with two LiveData values of a
 * ProductDescription. setViewModel and the LiveData callbacks record each change as a bit in
 * mDirtyFlags. executeBindings later takes and clears those bits under the lock, re-registers
 * observers on the current LiveData objects and updates only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.TCExpandableLayout;

import app.productvariant.ProductDescription;

public class DetailsRecyclerBindingImpl extends DetailsRecyclerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Gives the container slot 2 and the recycler slot 3 of the bindings array; slots 0 and 1,
    // read in the constructor as the root and the details text, have no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.detailsRecyclerView, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // state
  // dirty bits: 0x1 visibility, 0x2 description, 0x4 viewModel, 0x8 rebind all
  private long mDirtyFlags = -1L;

  public DetailsRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DetailsRecyclerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2
        , (TCExpandableLayout) bindings[2]
        , (TextView) bindings[1]
        , (RecyclerView) bindings[3]
        );
    this.detailsText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting flags with the rebind-all bit and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning drops any other pending bits, which loses nothing because both masks in
        // executeBindings include 0x8.
        mDirtyFlags = 8L;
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
    // Id 4 is the only variable accepted; any other id returns false and changes nothing.
    if (4 == variableId) {
      setViewModel((ProductDescription) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ProductDescription ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 lies in both masks 0xe and 0xd, so a new model refreshes both the text and the
      // visibility.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots match the updateLiveDataRegistration calls: 0 for visibility, 1 for description.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelVisibility((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelDescription((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelVisibility(MutableLiveData<Integer> ViewModelVisibility, int fieldId) {
    // Only field id 0 marks the value dirty; returning true asks for a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDescription(MutableLiveData<String> ViewModelDescription, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means a change that arrives during
      // binding sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProductDescription viewModel = mViewModel;
    LiveData<String> viewModelDescription = null;
    LiveData<Integer> viewModelVisibility = null;
    String viewModelDescriptionGetValue = null;
    int viewModelVisibilityGetValue = 0;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xe covers description, model and rebind-all; a visibility change alone gives flags 0x1,
        // and 0x1 & 0xe = 0 skips this block while 0x1 & 0xd = 1 runs the visibility block.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                // Registering even null moves slot 1 to the current object, so a replaced or
                // cleared model stops driving the text.
                updateLiveDataRegistration(1, viewModelDescription);

                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    viewModelDescriptionGetValue = viewModelDescription.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                }
                updateLiveDataRegistration(0, viewModelVisibility);

                // read viewModel.visibility.getValue(), null counts as 0
                viewModelVisibilityGetValue = ViewDataBinding.safeUnbox(
                        viewModelVisibility != null ? viewModelVisibility.getValue() : null);
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
        TextViewBindingAdapter.setText(this.detailsText, viewModelDescriptionGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // A null model, LiveData or value arrives here as 0, which is View.VISIBLE.
        this.mboundView0.setVisibility(viewModelVisibilityGetValue);
    }
  }
}
