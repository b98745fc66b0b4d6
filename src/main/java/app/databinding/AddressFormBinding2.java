/*
 * Binds an AddressViewModel to an address form through seven observed LiveData<Integer> values:
 * five error ids shown on text fields, and two visibility values for the scroll content and the
 * loading view. Each LiveData sits in a numbered slot with its own dirty bit, and setViewModel or
 * invalidateAll set extra bits that force every slot to be read again. executeBindings takes a
 * snapshot of the bits, fetches and re-registers only the LiveData that changed, then pushes the
 * values to the views. A click on stateLabel reaches handleClick, which calls submit on the view
 * model when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ui.address.AddressViewModel;
import app.callback.ClickListenerImpl;
import app.dialogs.TextInputBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.LoadingView;
import com.dalvobex.member.util.view.TCEditText;

/**
 * It is passed to ClickListenerImpl as the handler, so the stateLabel click listener built in the
 * constructor leads back to handleClick here.
 */
public class AddressFormBinding2 extends AddressFormBinding implements ClickListenerImpl.ClickHandler {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These views are found by id and stored at indices 9 to 12 of the bindings array. No binding
   * expression uses them; they are only handed to the base constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.addressType, 9);
    sViewsWithIds.put(R.id.addressTypeHome, 10);
    sViewsWithIds.put(R.id.addressTypeWork, 11);
    sViewsWithIds.put(R.id.address2EditText, 12);
  }

  /**
   * Bits 0x1 to 0x40 mark that the LiveData in slots 0 to 6 changed, 0x80 marks a new view model,
   * and 0x100 marks a full rebind. The field is only read or written while holding the lock on
   * this.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final ScrollView mboundView1;

  @NonNull
  private final LoadingView mboundView8;

  @Nullable
  private final View.OnClickListener mCallback48;

  public AddressFormBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the size of the bindings array: indices 0 to 8 for the tagged views plus the four
    // id-mapped indices 9 to 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private AddressFormBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 7 is the number of LiveData slots that onFieldChange handles. Each cast must match the view
    // type at that index in the layout, or a ClassCastException is thrown.
    super(bindingComponent, root, 7
        , (TCEditText) bindings[3]
        , (TCEditText) bindings[12]
        , (RadioGroup) bindings[9]
        , (AppCompatRadioButton) bindings[10]
        , (AppCompatRadioButton) bindings[11]
        , (TCEditText) bindings[4]
        , (TCEditText) bindings[2]
        , (TCEditText) bindings[5]
        , (TextView) bindings[7]
        , (TCEditText) bindings[6]
        );
    this.firstNameField.setTag(null);
    this.addressField.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ScrollView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView8 = (LoadingView) bindings[8];
    this.mboundView8.setTag(null);
    this.cityField.setTag(null);
    this.zipField.setTag(null);
    this.stateLabel.setTag(null);
    this.phoneField.setTag(null);
    setRootTag(root);
    // Source id 1 is the only callback; handleClick does not look at it.
    mCallback48 = new ClickListenerImpl(this, 1);
    // Schedules the first executeBindings, which is also the pass that attaches mCallback48 to
    // stateLabel.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs 0x100. Every mask tested in executeBindings includes 0x100, so
        // one pass refreshes every view and listener.
        mDirtyFlags = 256L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 8 is the variable id for viewModel, the same id sent to notifyPropertyChanged. Any other id
    // returns false, which tells the caller the variable is not part of this layout.
    if (8 == variableId) {
      setViewModel((AddressViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AddressViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x80 is part of every slot mask, from 0x181 to 0x1c0. A new model therefore makes each
      // LiveData be fetched from it and registered again.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateLiveDataRegistration. Each case ORs in bit 1
    // << slot; for example, slot 4 sets 0x10.
    switch (localFieldId) {
      case 0 :
        return onPrimaryChanged((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onLoadingChanged((MutableLiveData<Integer>) object, fieldId);
      case 2 :
        return onLabelChanged((MutableLiveData<Integer>) object, fieldId);
      case 3 :
        return onErrorChanged((MutableLiveData<Integer>) object, fieldId);
      case 4 :
        return onSecondaryChanged((MutableLiveData<Integer>) object, fieldId);
      case 5 :
        return onContentVisibleChanged((MutableLiveData<Integer>) object, fieldId);
      case 6 :
        return onTitleChanged((MutableLiveData<Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onPrimaryChanged(MutableLiveData<Integer> ViewModelErrorId, int fieldId) {
    // fieldId 0 means the observed LiveData value changed, and returning true asks the base class
    // to rebind. The six handlers below follow the same pattern, each with its own bit.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onLoadingChanged(MutableLiveData<Integer> ViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onLabelChanged(MutableLiveData<Integer> phoneErrorId, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onErrorChanged(MutableLiveData<Integer> lastNameErrorId, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onSecondaryChanged(MutableLiveData<Integer> ViewModelSecondaryErrorId, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onContentVisibleChanged(MutableLiveData<Integer> ViewModelContentVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onTitleChanged(MutableLiveData<Integer> ViewModelInfoId, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The copy and the reset happen under one lock. A change that arrives during the pass sets
      // fresh bits and leads to another pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int ViewModelPrimaryErrorIdGetValue = 0;
    int viewModelLoadingGetValue = 0;
    int ViewModelLabelIdGetValue = 0;
    int ViewModelInfoIdGetValue = 0;
    int ViewModelSecondaryErrorIdGetValue = 0;
    int ViewModelContentVisibleGetValue = 0;
    int phoneErrorIdGetValue = 0;
    LiveData<java.lang.Integer> ViewModelContentVisible = null;
    LiveData<java.lang.Integer> ViewModelPrimaryErrorId = null;
    LiveData<java.lang.Integer> ViewModelSecondaryErrorId = null;
    LiveData<java.lang.Integer> ViewModelLabelId = null;
    LiveData<java.lang.Integer> ViewModelInfoId = null;
    AddressViewModel viewModel = this.viewModel;
    LiveData<java.lang.Integer> viewModelLoading = null;
    LiveData<java.lang.Integer> ViewModelErrorId = null;

    // 0x1ff covers all nine bits, so the reads are skipped only when nothing is dirty.
    if ((dirtyFlags & 0x1ffL) != 0) {


        // 0x181 is 0x100 | 0x80 | 0x1: a full rebind, a new view model, or a change in slot 0. The
        // other blocks use the same scheme with bits 0x2 to 0x40.
        if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.primaryErrorId
                    ViewModelErrorId = viewModel.getZipError();
                }
                // Registration runs even when there is no model, passing null, so slot 0 always
                // follows whatever LiveData the current model supplies.
                updateLiveDataRegistration(0, ViewModelErrorId);


                // With no LiveData, or with a null value (safeUnbox turns null into 0), the error
                // id passed on stays 0.
                if (ViewModelErrorId != null) {
                    // read ViewModel.primaryErrorId.getValue()
                    ViewModelPrimaryErrorIdGetValue = ViewDataBinding.safeUnbox(ViewModelErrorId.getValue());
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.loadingVisibility
                    viewModelLoading = viewModel.getProgressVisibility();
                }
                updateLiveDataRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    // read ViewModel.loadingVisibility.getValue()
                    viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading.getValue());
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.labelId
                    ViewModelLabelId = viewModel.getStreetError();
                }
                updateLiveDataRegistration(2, ViewModelLabelId);


                if (ViewModelLabelId != null) {
                    // read ViewModel.labelId.getValue()
                    ViewModelLabelIdGetValue = ViewDataBinding.safeUnbox(ViewModelLabelId.getValue());
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.lastNameErrorId
                    ViewModelInfoId = viewModel.getNameError();
                }
                updateLiveDataRegistration(3, ViewModelInfoId);


                if (ViewModelInfoId != null) {
                    // read ViewModel.lastNameErrorId.getValue()
                    ViewModelInfoIdGetValue = ViewDataBinding.safeUnbox(ViewModelInfoId.getValue());
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.secondaryErrorId
                    ViewModelSecondaryErrorId = viewModel.getCityError();
                }
                updateLiveDataRegistration(4, ViewModelSecondaryErrorId);


                if (ViewModelSecondaryErrorId != null) {
                    // read ViewModel.secondaryErrorId.getValue()
                    ViewModelSecondaryErrorIdGetValue = ViewDataBinding.safeUnbox(ViewModelSecondaryErrorId.getValue());
                }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.contentVisibility
                    ViewModelContentVisible = viewModel.getContentVisibility();
                }
                updateLiveDataRegistration(5, ViewModelContentVisible);


                if (ViewModelContentVisible != null) {
                    // read ViewModel.contentVisibility.getValue()
                    ViewModelContentVisibleGetValue = ViewDataBinding.safeUnbox(ViewModelContentVisible.getValue());
                }
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.phoneErrorId
                    ViewModelPrimaryErrorId = viewModel.getStateError();
                }
                updateLiveDataRegistration(6, ViewModelPrimaryErrorId);


                if (ViewModelPrimaryErrorId != null) {
                    // read ViewModel.phoneErrorId.getValue()
                    phoneErrorIdGetValue = ViewDataBinding.safeUnbox(ViewModelPrimaryErrorId.getValue());
                }
        }
    }
    // Each write uses the same mask as its read, so a view is touched only when its source
    // changed. Slot 3, read from getNameError, drives firstNameField.
    if ((dirtyFlags & 0x188L) != 0) {

        TextInputBindings.setErrorText(this.firstNameField, ViewModelInfoIdGetValue);
    }
    if ((dirtyFlags & 0x184L) != 0) {

        TextInputBindings.setErrorText(this.addressField, ViewModelLabelIdGetValue);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {

        // With no model or no value, visibility is 0, which is View.VISIBLE, so both the
        // ScrollView and the LoadingView are shown.
        this.mboundView1.setVisibility(ViewModelContentVisibleGetValue);
    }
    if ((dirtyFlags & 0x182L) != 0) {

        this.mboundView8.setVisibility(viewModelLoadingGetValue);
    }
    if ((dirtyFlags & 0x190L) != 0) {

        TextInputBindings.setErrorText(this.cityField, ViewModelSecondaryErrorIdGetValue);
    }
    if ((dirtyFlags & 0x181L) != 0) {

        TextInputBindings.setErrorText(this.zipField, ViewModelPrimaryErrorIdGetValue);
    }
    // The listener depends on no data, so it is set only on a full rebind (0x100), which the
    // constructor's invalidateAll ensures happens once.
    if ((dirtyFlags & 0x100L) != 0) {

        this.stateLabel.setOnClickListener(mCallback48);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {

        // Slot 6 reads getStateError, and that id is shown on phoneField.
        TextInputBindings.setErrorText(this.phoneField, phoneErrorIdGetValue);
    }
  }

  @Override
  public final void handleClick(int sourceId , android.view.View callbackArg_0) {
    // ViewModel
    AddressViewModel viewModel = this.viewModel;
    // ViewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A click before setViewModel is called, or after the model is set to null, does nothing.
    if (viewModelJavaLangObjectNull) {




        viewModel.submit();
    }
  }
}
