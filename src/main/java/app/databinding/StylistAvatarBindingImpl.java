/*
 * Binds a stylist row whose name text follows DescriptionViewModel.descriptionData and whose root
 * visibility follows DescriptionViewModel.visibility, both LiveData. mDirtyFlags records
 * visibility changes as 0x1, text changes as 0x2, a new view model as 0x4 and full invalidation as
 * 0x8. executeBindings takes and clears these bits under the object lock, then refreshes only the
 * parts whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalvobex.member.R;

public class StylistAvatarBindingImpl extends StylistAvatarBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // mapBindings uses three slots: slot 0 is the root layout and slot 1 the name view. This ID
    // fills slot 2 with the avatar image, which no expression updates.
    sViewsWithIds.put(R.id.stylistAvatar, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;

  // pending bindings
  private long mDirtyFlags = -1L;

  public StylistAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private StylistAvatarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observer slots: 0 for visibility and 1 for descriptionData, matching the indices used in
    // onFieldChange and updateLiveDataRegistration.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    this.nameView.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 passes both masks 0xd and 0xe, so the first pass reads and registers both LiveData
        // values.
        mDirtyFlags = 0x8L;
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
    // Only variable ID 5 is accepted and routed to setViewModel; any other ID returns false.
    if (5 == variableId) {
      setViewModel((app.productvariant.DescriptionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable app.productvariant.DescriptionViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x4 is in both masks, so a new model re-reads and re-registers both LiveData values on the
      // next pass.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onVisibilityChanged(((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object), fieldId);
      case 1 :
        return onTextChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
    }
    return false;
  }
  private boolean onVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelVisibility, int fieldId) {
    switch (fieldId) {
      // Field ID 0 is the whole-value change and the only case handled; the same holds for the
      // text callback below.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDescriptionData, int fieldId) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int ViewModelVisibilityViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibility = null;
    java.lang.Integer ViewModelVisibilityGetValue = null;
    java.lang.String ViewModelDescriptionDataGet = null;
    app.productvariant.DescriptionViewModel ViewModel = viewModel;
    androidx.lifecycle.LiveData<java.lang.String> ViewModelDescriptionData = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd combines 0x1, 0x4 and 0x8: a visibility change, a new model or full invalidation.
      // Example: a text change alone sets 0x2, fails this test and leaves visibility untouched.
      if ((dirtyFlags & 0xdL) != 0) {

        if (ViewModel != null) {
          // read ViewModel.visibility
          ViewModelVisibility = ViewModel.getVisibility();
        }
        // Passing null when there is no model drops the earlier slot 0 registration, so the old
        // model's LiveData no longer triggers rebinds.
        updateLiveDataRegistration(0, ViewModelVisibility);


        if (ViewModelVisibility != null) {
          // read ViewModel.visibility.getValue()
          ViewModelVisibilityGetValue = ViewModelVisibility.getValue();
        }
        // safeUnbox turns a missing model or a null value into 0, which is View.VISIBLE, so the
        // row shows when no visibility is provided.
        ViewModelVisibilityViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelVisibilityGetValue);
      }
      // 0xe combines 0x2, 0x4 and 0x8: a text change, a new model or full invalidation.
      if ((dirtyFlags & 0xeL) != 0) {

        if (ViewModel != null) {
          // read ViewModel.descriptionData
          ViewModelDescriptionData = ViewModel.getDescriptionData();
        }
        updateLiveDataRegistration(1, ViewModelDescriptionData);


        if (ViewModelDescriptionData != null) {
          // read ViewModel.descriptionData.getValue()
          ViewModelDescriptionDataGet = ViewModelDescriptionData.getValue();
        }
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, ViewModelDescriptionDataGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // The integer is passed through unchanged, so the LiveData is expected to hold one of the
      // View visibility constants.
      this.rootLayout.setVisibility(ViewModelVisibilityViewVISIBLEViewGONE);
    }
  }
}
