/*
 * Drives a screen's content section, error view and loading view from a ReferralViewModel; each
 * section's visibility follows one LiveData<Integer> on the model. setViewModel and LiveData
 * changes set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits, re-registers observers for the LiveData it reads and applies only the visibilities
 * whose bits are set. A click on the error view's retry control arrives at handleClick, which
 * calls refresh on the current model if one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListenerImpl;
import app.dialogs.RetryBindingAdapterKt;
import app.ui.referral.ReferralViewModel;

import com.dalvobex.member.R;

public class ReferralsBinding extends ImageGalleryBinding implements ClickListenerImpl.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views that have IDs but no expressions fill slots 4 to 7; slots 0 to 3 are the tagged views
    // captured in the constructor, which gives the 8 slots passed to mapBindings.
    sViewsWithIds.put(R.id.emailImageView, 4);
    sViewsWithIds.put(R.id.copyImageView, 5);
    sViewsWithIds.put(R.id.shareImageView, 6);
    sViewsWithIds.put(R.id.referralsRecyclerView, 7);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final com.dalvobex.member.util.view.ErrorView mboundView2;
  @NonNull
  private final com.dalvobex.member.util.view.LoadingView mboundView3;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  /**
   * Bits: 0x1, 0x2 and 0x4 for the data, error and loading LiveData, 0x8 for a new view model, and
   * 0x10 for a full invalidate. The field starts as all ones until the constructor's invalidateAll
   * replaces it with 0x10.
   */
  private long mDirtyFlags = -1L;

  public ReferralsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ReferralsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed LiveData fields, matching local IDs 0 to 2 in onFieldChange; the
    // parent receives the four ID-only views by their slots.
    super(bindingComponent, root, 3
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.ImageView) bindings[6]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.dalvobex.member.util.view.ErrorView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (com.dalvobex.member.util.view.LoadingView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Source ID 1 is passed back to handleClick, which does not use it because this binding has a
    // single callback.
    mCallback1 = new ClickListenerImpl(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x10 is set, but every mask in executeBindings includes 0x10, so the next pass binds
      // all three visibilities and the retry click.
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
    // 8 is the viewModel variable ID; any other ID leaves state unchanged and returns false.
    if (8 == variableId) {
      setViewModel((ReferralViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReferralViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8 is part of each visibility mask, so a new model re-reads all three LiveData values;
      // the retry listener is not rebound because it needs 0x10.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for data, 1 for error, 2 for
    // loading; unknown slots report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelDataVisible((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDataVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDataVisible, int fieldId) {
    // Only a change reported for the whole value (BR._all) marks the bit; returning true tells the
    // base class that a rebind is needed.
    if (fieldId == com.dalvobex.member.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelErrorVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelErrorVisible, int fieldId) {
    if (fieldId == com.dalvobex.member.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoadingVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingVisible, int fieldId) {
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
      // The flags are copied and zeroed under the lock, so a change that arrives during this pass
      // sets fresh bits for the next one rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ReferralViewModel viewModel = mViewModel;
    int viewModelErrorVisibleInt0 = 0;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelDataVisible = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelErrorVisible = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadingVisible = null;
    int viewModelDataVisibleInt0 = 0;
    int viewModelLoadingVisibleInt0 = 0;

    // 0x1f covers every bit; if none is set, no LiveData is read or re-registered.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 combines 0x10, 0x8 and 0x1. After setViewModel the flags are 0x8, and 0x8 & 0x19 is
      // 0x8, so this branch runs; after only an error change the flags are 0x2, which skips it.
      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          // read viewModel.dataVisible
          viewModelDataVisible = viewModel.getDataVisible();
        }
        // Registration runs even when the model is null so the previous LiveData stops being
        // observed; the value then unboxes to 0, which setVisibility treats as VISIBLE.
        updateLiveDataRegistration(0, viewModelDataVisible);


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.dataVisible.getValue())
        viewModelDataVisibleInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDataVisible != null ? viewModelDataVisible.getValue() : null);
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
          // read viewModel.errorVisible
          viewModelErrorVisible = viewModel.getErrorVisible();
        }
        updateLiveDataRegistration(1, viewModelErrorVisible);


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.errorVisible.getValue())
        viewModelErrorVisibleInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisible != null ? viewModelErrorVisible.getValue() : null);
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        if (viewModel != null) {
          // read viewModel.loadingVisible
          viewModelLoadingVisible = viewModel.getLoadingVisible();
        }
        updateLiveDataRegistration(2, viewModelLoadingVisible);


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingVisible.getValue())
        viewModelLoadingVisibleInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingVisible != null ? viewModelLoadingVisible.getValue() : null);
      }
    }
    // Views are updated with the same masks as the reads, so each one changes only when its own
    // LiveData, the model or a full invalidate marked it.
    if ((dirtyFlags & 0x19L) != 0) {

      this.mboundView1.setVisibility(viewModelDataVisibleInt0);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      this.mboundView2.setVisibility(viewModelErrorVisibleInt0);
    }
    // mCallback1 never changes, so the listener is set only on a full invalidate.
    if ((dirtyFlags & 0x10L) != 0) {

      RetryBindingAdapterKt.bindRetryClick(this.mboundView2, mCallback1);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      this.mboundView3.setVisibility(viewModelLoadingVisibleInt0);
    }
  }

  @Override
  public final void handleClick(int sourceId , android.view.View callbackArg_0) {
    // viewModel
    ReferralViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // The model is read when the click happens, so a click after setViewModel(null) does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.refresh();
    }
  }
}
