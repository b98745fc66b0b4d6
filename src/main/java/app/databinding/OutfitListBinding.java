/*
 * Binds an outfit list screen to an OutfitListViewModel. Four LiveData integers from the view
 * model set the visibility of the add button and list, the error view, the empty view and the
 * loading view, and the error view's retry action calls onRetryClicked. Changes are tracked as
 * bits in mDirtyFlags under the binding's lock. executeBindings applies them, re-reading and
 * re-registering only the LiveData whose own bit or the view model bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.LoadingView;
import com.dalvobex.member.util.view.NoItemView2;

import app.dialogs.RetryBindingAdapterKt;
import app.callback.ClickListenerImpl;
import shipping.OutfitListViewModel;

public class OutfitListBinding extends RecyclerListBinding implements ClickListenerImpl.ClickHandler  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The root, error and loading views are kept here because the superclass receives only the add
   * button, the list and the empty view.
   */
  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final ErrorView mboundView3;

  @NonNull
  private final LoadingView mboundView4;

  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * Bits are 0x1 add-button visibility, 0x2 error visibility, 0x4 empty visibility, 0x8 loading
   * visibility, 0x10 view model replaced and 0x20 full rebind. invalidateAll in the constructor
   * replaces the -1 start value with 0x20.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // With no id map, all six binding slots, including the root, are filled from the layout's
    // binding tags by mapBindings.
    sViewsWithIds = null;
  }

  public OutfitListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private OutfitListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 observed LiveData slots. bindings[5] is the add button, [1] the list and [2] the empty
    // view, while slots 3 and 4 are the error and loading views kept below.
    super(bindingComponent, root, 4
        , (FloatingActionButton) bindings[5]
        , (RecyclerView) bindings[1]
        , (NoItemView2) bindings[2]
        );
    this.addButton.setTag(null);
    this.recyclerView.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (ErrorView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (LoadingView) bindings[4];
    this.mboundView4.setTag(null);
    this.emptyView.setTag(null);
    setRootTag(root);
    // The single listener given to the error view as its retry action; clicks come back through
    // handleClick.
    mCallback2 = new ClickListenerImpl(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 matches every mask in executeBindings, so the next pass applies all four
        // visibilities and binds the retry click.
        mDirtyFlags = 0x20L;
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
      // Only variable id 8 is accepted; other ids return false, and an object of the wrong type
      // throws ClassCastException at the cast.
      if (8 == variableId) {
          setViewModel((OutfitListViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OutfitListViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
          // 0x10 is part of every LiveData mask, so replacing the view model, even with null,
          // refreshes all four visibilities.
          mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(8);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots follow the updateLiveDataRegistration calls: 0 add button, 1 error, 2 empty, 3
    // loading. Slot 2 sets bit 0x4 and slot 3 sets bit 0x8.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelAddButtonVisibility((MutableLiveData<Integer>) object, fieldId);
      case 1:
        return onChangeViewModelErrorVisibility((MutableLiveData<Integer>) object, fieldId);
      case 2:
        return onChangeViewModelEmptyVisibility((MutableLiveData<Integer>) object, fieldId);
      case 3:
        return onChangeViewModelLoadingVisibility((MutableLiveData<Integer>) object, fieldId);
      default:
        return false;
    }
  }

  private boolean onChangeViewModelAddButtonVisibility(MutableLiveData<Integer> addButtonVisibility, int fieldId) {
    // Only fieldId 0 marks the bit and returns true; other ids leave mDirtyFlags unchanged.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelErrorVisibility(MutableLiveData<Integer> errorVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLoadingVisibility(MutableLiveData<Integer> loadingVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelEmptyVisibility(MutableLiveData<Integer> emptyVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and clearing the flags in one locked step means a LiveData change during the view
        // updates sets bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    OutfitListViewModel outfitListViewModel = this.viewModel;
    LiveData<Integer> addButtonVisibility = null;
    Integer addButtonVisibilityDataValue = null;
    int addButtonVisibilityInt = 0;
    LiveData<Integer> errorVisibility = null;
    Integer errorVisibilityDataValue = null;
    int errorVisibilityInt = 0;
    LiveData<Integer> emptyVisibility = null;
    Integer emptyVisibilityDataValue = null;
    int emptyVisibilityInt = 0;
    LiveData<Integer> loadingVisibility = null;
    Integer loadingVisibilityDataValue = null;
    int loadingVisibilityInt = 0;

    // Example: an empty-visibility change alone leaves 0x4, so only the 0x34 block reads
    // emptyVisibility and only emptyView is updated.
    if ((dirtyFlags & 0x3fL) != 0) {
        if ((dirtyFlags & 0x31L) != 0) {
                if (outfitListViewModel != null) {
                    // read viewModel.addButtonVisibility
                    addButtonVisibility = outfitListViewModel.getAddButtonVisibility();
                }
                // Runs even with a null LiveData, so the observer from a previous view model is
                // dropped from slot 0.
                updateLiveDataRegistration(0, addButtonVisibility);

                if (addButtonVisibility != null) {
                    addButtonVisibilityDataValue = addButtonVisibility.getValue();
                }
                // safeUnbox turns a null value, from a missing view model or an unset LiveData,
                // into 0, which setVisibility treats as View.VISIBLE.
                addButtonVisibilityInt = ViewDataBinding.safeUnbox(addButtonVisibilityDataValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (outfitListViewModel != null) {
                    // read viewModel.errorVisibility
                    errorVisibility = outfitListViewModel.getErrorVisibility();
                }
                updateLiveDataRegistration(1, errorVisibility);

                if (errorVisibility != null) {
                    errorVisibilityDataValue = errorVisibility.getValue();
                }
                errorVisibilityInt = ViewDataBinding.safeUnbox(errorVisibilityDataValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (outfitListViewModel != null) {
                    // read viewModel.emptyVisibility
                    emptyVisibility = outfitListViewModel.getEmptyVisibility();
                }
                updateLiveDataRegistration(2, emptyVisibility);

                if (emptyVisibility != null) {
                    emptyVisibilityDataValue = emptyVisibility.getValue();
                }
                emptyVisibilityInt = ViewDataBinding.safeUnbox(emptyVisibilityDataValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (outfitListViewModel != null) {
                    // read viewModel.loadingVisibility
                    loadingVisibility = outfitListViewModel.getLoadingVisibility();
                }
                updateLiveDataRegistration(3, loadingVisibility);

                if (loadingVisibility != null) {
                    loadingVisibilityDataValue = loadingVisibility.getValue();
                }
                loadingVisibilityInt = ViewDataBinding.safeUnbox(loadingVisibilityDataValue);
        }
    }
    if ((dirtyFlags & 0x31L) != 0) {
        this.addButton.setVisibility(addButtonVisibilityInt);
        this.recyclerView.setVisibility(addButtonVisibilityInt);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        this.mboundView3.setVisibility(errorVisibilityInt);
    }
    if ((dirtyFlags & 0x20L) != 0) {
        // The retry listener never changes, so it is bound only on a full rebind.
        RetryBindingAdapterKt.bindRetryClick(this.mboundView3, mCallback2);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        this.mboundView4.setVisibility(loadingVisibilityInt);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        this.emptyView.setVisibility(emptyVisibilityInt);
    }
  }

  @Override
  public final void handleClick(int callbackArg_0, View callbackArg_1) {
    // localize variables for thread safety
    OutfitListViewModel viewModel = this.viewModel;

    // Clicks with no view model set are ignored; neither callback argument is read.
    if (viewModel != null) {
        viewModel.onRetryClicked();
    }
  }
}
