/*
 * Shows a RecyclerView list, an error view and a loading view whose visibilities follow three
 * LiveData<Integer> values on a TrunksOverviewViewModel. Setting the model or a LiveData update
 * marks bits in mDirtyFlags and requests a rebind. executeBindings takes and clears those bits,
 * re-registers observers for the LiveData it reads and sets only the affected visibilities. The
 * error view's retry click goes through handleClick to the model's refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListenerImpl;
import app.dialogs.RetryBindingAdapterKt;
import app.trunk.list.TrunksOverviewViewModel;

public class ReferralsListBinding extends RecyclerListBinding2 implements ClickListenerImpl.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    // With no ID-only views, all four views are tagged and reached by slot: 0 root, 1 list, 2
    // error view, 3 loading view.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.dalvobex.member.util.view.ErrorView mboundView2;
  @NonNull
  private final com.dalvobex.member.util.view.LoadingView mboundView3;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  /**
   * 0x1 dataVisibility, 0x2 errorVisibility, 0x4 loadingVisibility, 0x8 new model, 0x10 full
   * invalidate; the initial all-ones value is replaced in the constructor.
   */
  private long mDirtyFlags = -1L;

  public ReferralsListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ReferralsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 LiveData fields are observed; the list at slot 1 is stored by the parent as recyclerView,
    // which executeBindings later shows or hides.
    super(bindingComponent, root, 3
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.dalvobex.member.util.view.ErrorView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (com.dalvobex.member.util.view.LoadingView) bindings[3];
    this.mboundView3.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // handleClick ignores the source ID 1 because this is the binding's only callback.
    mCallback2 = new ClickListenerImpl(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Every visibility mask and the retry-click check include 0x10, so this one bit schedules a
      // complete bind.
      mDirtyFlags = 0x10L;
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
    // 8 is the viewModel variable ID; other IDs return false without touching state.
    if (8 == variableId) {
      setViewModel((TrunksOverviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TrunksOverviewViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // A new model sets 0x8, which each visibility mask contains, so all three values are re-read
      // on the next pass.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0 to 2 match the registrations made in executeBindings; any other slot reports no
    // change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelDataVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelErrorVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelLoadingVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDataVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDataVisibility, int fieldId) {
    // Only a whole-value change (BR._all) marks bit 0x1 and returns true to request a rebind.
    if (fieldId == com.dalvobex.member.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelErrorVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelErrorVisibility, int fieldId) {
    if (fieldId == com.dalvobex.member.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoadingVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingVisibility, int fieldId) {
    if (fieldId == com.dalvobex.member.BR._all) {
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
      // Copying and clearing under the lock keeps bits set by a concurrent change for the
      // following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TrunksOverviewViewModel viewModel = mViewModel;
    int viewModelErrorVisibilityInt0 = 0;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDataVisibility = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelErrorVisibility = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadingVisibility = null;
    int viewModelLoadingVisibilityInt0 = 0;
    int viewModelDataVisibilityInt0 = 0;

    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 selects a full invalidate (0x10), a new model (0x8) or a dataVisibility change (0x1).
      // A change to only errorVisibility gives 0x2, which skips this block and leaves the list as
      // it was.
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          // read viewModel.dataVisibility
          viewModelDataVisibility = viewModel.getDataVisibility();
        }
        // Registering even a null LiveData drops the observer on the previous model's value; a
        // null value unboxes to 0, View.VISIBLE.
        updateLiveDataRegistration(0, viewModelDataVisibility);


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.dataVisibility.getValue())
        viewModelDataVisibilityInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDataVisibility != null ? viewModelDataVisibility.getValue() : null);
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
          // read viewModel.errorVisibility
          viewModelErrorVisibility = viewModel.getErrorVisibility();
        }
        updateLiveDataRegistration(1, viewModelErrorVisibility);


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.errorVisibility.getValue())
        viewModelErrorVisibilityInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisibility != null ? viewModelErrorVisibility.getValue() : null);
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        if (viewModel != null) {
          // read viewModel.loadingVisibility
          viewModelLoadingVisibility = viewModel.getLoadingVisibility();
        }
        updateLiveDataRegistration(2, viewModelLoadingVisibility);


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingVisibility.getValue())
        viewModelLoadingVisibilityInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingVisibility != null ? viewModelLoadingVisibility.getValue() : null);
      }
    }
    // Each view is set only under its own mask, so one LiveData change touches only its own view.
    if ((dirtyFlags & 0x1aL) != 0) {

      this.mboundView2.setVisibility(viewModelErrorVisibilityInt0);
    }
    // The listener object never changes, so it is attached only on a full invalidate, not on
    // setViewModel.
    if ((dirtyFlags & 0x10L) != 0) {

      RetryBindingAdapterKt.bindRetryClick(this.mboundView2, mCallback2);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      this.mboundView3.setVisibility(viewModelLoadingVisibilityInt0);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.recyclerView.setVisibility(viewModelDataVisibilityInt0);
    }
  }

  @Override
  public final void handleClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel
    TrunksOverviewViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // The model is read at click time; with no model set, the click does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.refresh();
    }
  }
}
