/*
 * Binds a page whose title text follows the BrineNiaViewModel's pageTitle LiveData and whose error
 * view triggers the model's retry. Changes are recorded as bits in mDirtyFlags: a title LiveData
 * change is 0x1, a new view model is 0x2 and full invalidation is 0x4. executeBindings reads and
 * clears these bits under the object lock before updating views. Clicks reach handleClick through
 * a ClickListenerImpl built with this object as handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.callback.ClickListenerImpl;
import app.brinenia.BrineNiaViewModel;
import com.dalvobex.member.R;

public class PageDataBindingImpl extends PageDataBinding implements ClickListenerImpl.ClickHandler {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // mapBindings gets five slots. These two IDs fill slots 3 and 4; slots 0 to 2 (page root,
    // title and error view) are filled without an entry here.
    sViewsWithIds.put(R.id.dataView, 3);
    sViewsWithIds.put(R.id.pageContainer, 4);
  }

  @Nullable
  private final View.OnClickListener clickListener;

  @NonNull
  private final LinearLayout pageContainer2;

  @NonNull
  private final TextView titleText;

  // pending bindings
  private long mDirtyFlags = -1L;

  public PageDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PageDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observer slot 0, which is used for the
    // pageTitle LiveData.
    super(bindingComponent, root, 1
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (com.dalvobex.member.util.view.ErrorView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        );
    this.errorView.setTag(null);
    this.pageContainer2 = (LinearLayout) bindings[0];
    this.pageContainer2.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new ClickListenerImpl(this, 1);
    // Sets only the 0x4 bit and schedules a rebind, so the first executeBindings both reads the
    // title and attaches the retry click.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only variable ID 8 is accepted and routed to setViewModel. Any other ID returns false,
    // telling the caller the variable does not belong here.
    if (8 == variableId) {
      setViewModel((app.brinenia.BrineNiaViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable app.brinenia.BrineNiaViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    // Setting 0x2 refreshes the title on the next pass but does not rebind the retry click, which
    // only the 0x4 bit does. A new model still receives clicks because handleClick reads
    // this.viewModel at click time.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the pageTitle registration made in executeBindings. Returning true tells the
        // base class a rebind is needed.
        return onTitleChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
    }
    return false;
  }
  private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPageTitle, int fieldId) {
    switch (fieldId) {
      // Field ID 0 means the whole LiveData value changed, and it is the only case that marks 0x1.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
    BrineNiaViewModel viewModel = this.viewModel;
    androidx.lifecycle.LiveData<java.lang.String> ViewModelPageTitle = null;
    java.lang.String ViewModelPageTitleGet = null;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read ViewModel.pageTitle
          ViewModelPageTitle = viewModel.getPageTitle();
        }
        // Re-registers slot 0 on every pass where any of the three bits is set, so swapping the
        // view model moves the observer to the new LiveData. With no view model, null is passed
        // and the earlier registration is dropped.
        updateLiveDataRegistration(0, ViewModelPageTitle);


        if (ViewModelPageTitle != null) {
          // read ViewModel.pageTitle.getValue()
          ViewModelPageTitleGet = ViewModelPageTitle.getValue();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {

      app.dialogs.RetryBindingAdapterKt.bindRetryClick(this.errorView, clickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Example: dirtyFlags of 0x1 from a title change skips the retry block above and only
      // updates the title text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ViewModelPageTitleGet);
    }
  }

  @Override
  public final void handleClick(int callbackArg_0, android.view.View callbackArg_1) {
    BrineNiaViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      // Without a view model the click is ignored. The callback's source ID and view are not used.
      viewModel.retry();
    }
  }
}
