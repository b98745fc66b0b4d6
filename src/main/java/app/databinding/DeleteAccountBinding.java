/*
 * Binds a four-field profile form to an EditProfileViewModel. The view model's email, phone,
 * last-name and first-name error LiveData values are pushed into the four text inputs, and the
 * submit button calls submit on the view model. Setting the view model, or any watched LiveData
 * changing, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits, re-reads only the affected LiveData, re-registers their observers and updates
 * the matching inputs. Every flag read and write holds the lock on this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ErrorMessage;
import com.dalvobex.member.util.view.TCEditText;

import app.dialogs.TextInputBindings;
import app.callback.ClickListenerImpl;
import q3.EditProfileViewModel;

public class DeleteAccountBinding extends FormInputBinding implements ClickListenerImpl.ClickHandler  {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ScrollView mboundView0;

  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * Bits are 0x1 email error, 0x2 phone error, 0x4 last-name error, 0x8 first-name error, 0x10
   * view model replaced and 0x20 full rebind. The -1 start value is overwritten by invalidateAll
   * in the constructor, leaving exactly 0x20.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only these three views are found by id; slots 0 to 5 are located through the layout's
    // binding tags, giving the nine slots passed to mapBindings.
    sViewsWithIds.put(R.id.deleteAccountSection, 6);
    sViewsWithIds.put(R.id.deleteAccountText, 7);
    sViewsWithIds.put(R.id.errorMessage, 8);
  }

  public DeleteAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DeleteAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observed LiveData slots, matching registration ids 0 to 3 used in
    // executeBindings and onFieldChange.
    super(bindingComponent, root, 4
        , (LinearLayout) bindings[6]
        , (TextView) bindings[7]
        , (TCEditText) bindings[3]
        , (ErrorMessage) bindings[8]
        , (TCEditText) bindings[1]
        , (TCEditText) bindings[2]
        , (TCEditText) bindings[4]
        , (AppCompatButton) bindings[5]
        );
    // Clearing these tags frees each view's tag once the views have been located.
    this.firstInput.setTag(null);
    this.secondInput.setTag(null);
    this.thirdInput.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.fourthInput.setTag(null);
    this.submitButton.setTag(null);
    setRootTag(root);
    // One listener for the submit button; its clicks come back to handleClick on this binding.
    mCallback2 = new ClickListenerImpl(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, and 0x20 overlaps every mask in executeBindings, so the next
        // pass rebinds every input and re-attaches the click listener.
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
      // 8 is the only variable id accepted; any other id returns false, and a non-null value of
      // another type fails the cast with ClassCastException.
      if (8 == variableId) {
          setViewModel((EditProfileViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EditProfileViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
          // 0x10 is part of every LiveData mask, so a new view model, including null, makes the
          // next pass re-read and re-register all four error LiveData.
          mDirtyFlags |= 0x10L;
      }
      notifyPropertyChanged(8);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 email, 1 phone, 2 last name,
    // 3 first name; each handler marks only its own bit.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelEmailError((MutableLiveData<Integer>) object, fieldId);
      case 1:
        return onChangeViewModelPhoneError((MutableLiveData<Integer>) object, fieldId);
      case 2:
        return onChangeViewModelLastNameError((MutableLiveData<Integer>) object, fieldId);
      case 3:
        return onChangeViewModelFirstNameError((MutableLiveData<Integer>) object, fieldId);
      default:
        return false;
    }
  }

  private boolean onChangeViewModelEmailError(MutableLiveData<Integer> emailError, int fieldId) {
    // Only fieldId 0 marks the email error dirty and returns true; any other id returns false and
    // leaves mDirtyFlags untouched.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelFirstNameError(MutableLiveData<Integer> firstNameError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelLastNameError(MutableLiveData<Integer> lastNameError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelPhoneError(MutableLiveData<Integer> phoneError, int fieldId) {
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
        // Copying and clearing under the lock means a change arriving while views are being
        // updated sets new bits for a later pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LiveData<Integer> emailErrorInt = null;
    Integer emailErrorInt2DataValue = null;
    int emailErrorInt2 = 0;
    Integer phoneNumberErrorInt2DataValue = null;
    LiveData<Integer> phoneNumberErrorInt = null;
    int phoneNumberErrorInt2 = 0;
    LiveData<Integer> lastNameErrorInt = null;
    Integer lastNameErrorInt2DataValue = null;
    int lastNameErrorInt2 = 0;
    Integer firstNameErrorInt2DataValue = null;
    EditProfileViewModel viewModel = this.viewModel;
    LiveData<Integer> firstNameErrorInt = null;
    int firstNameErrorInt2 = 0;

    // 0x3f covers every bit, and each sub-mask pairs one LiveData bit with 0x10 and 0x20. Example:
    // a phone error change alone leaves 0x2, so only the 0x32 block runs and only fourthInput is
    // updated.
    if ((dirtyFlags & 0x3fL) != 0) {
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailError
                    emailErrorInt = viewModel.getEmailError();
                }
                // Called even when the LiveData is null, so replacing the view model with null
                // drops the old observer in slot 0.
                updateLiveDataRegistration(0, emailErrorInt);

                // A null view model or an unset LiveData value leaves the boxed value null, which
                // safeUnbox turns into 0 before it reaches the input.
                if (emailErrorInt != null) {
                    // read viewModel.emailError.getValue()
                    emailErrorInt2DataValue = emailErrorInt.getValue();
                }

                // read safeUnbox(viewModel.emailError.getValue())
                emailErrorInt2 = ViewDataBinding.safeUnbox(emailErrorInt2DataValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phoneError
                    phoneNumberErrorInt = viewModel.getPhoneError();
                }
                updateLiveDataRegistration(1, phoneNumberErrorInt);

                if (phoneNumberErrorInt != null) {
                    // read viewModel.phoneError.getValue()
                    phoneNumberErrorInt2DataValue = phoneNumberErrorInt.getValue();
                }

                // read safeUnbox(viewModel.phoneError.getValue())
                phoneNumberErrorInt2 = ViewDataBinding.safeUnbox(phoneNumberErrorInt2DataValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lastNameError
                    lastNameErrorInt = viewModel.getLastNameError();
                }
                updateLiveDataRegistration(2, lastNameErrorInt);

                if (lastNameErrorInt != null) {
                    // read viewModel.lastNameError.getValue()
                    lastNameErrorInt2DataValue = lastNameErrorInt.getValue();
                }

                // read safeUnbox(viewModel.lastNameError.getValue())
                lastNameErrorInt2 = ViewDataBinding.safeUnbox(lastNameErrorInt2DataValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.firstNameError
                    firstNameErrorInt = viewModel.getFirstNameError();
                }
                updateLiveDataRegistration(3, firstNameErrorInt);

                if (firstNameErrorInt != null) {
                    // read viewModel.firstNameError.getValue()
                    firstNameErrorInt2DataValue = firstNameErrorInt.getValue();
                }

                // read safeUnbox(viewModel.firstNameError.getValue())
                firstNameErrorInt2 = ViewDataBinding.safeUnbox(firstNameErrorInt2DataValue);
        }
    }
    if ((dirtyFlags & 0x31L) != 0) {
        // The email error goes to firstInput; the first-name, last-name and phone errors go to the
        // second, third and fourth inputs.
        TextInputBindings.setErrorText(this.firstInput, emailErrorInt2);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        TextInputBindings.setErrorText(this.secondInput, firstNameErrorInt2);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        TextInputBindings.setErrorText(this.thirdInput, lastNameErrorInt2);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        TextInputBindings.setErrorText(this.fourthInput, phoneNumberErrorInt2);
    }
    // Set only on a full rebind, since the listener never changes once created.
    if ((dirtyFlags & 0x20L) != 0) {
        this.submitButton.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void handleClick(int callbackArg_0, View callbackArg_1) {
    // localize variables for thread safety
    EditProfileViewModel viewModel = this.viewModel;
    // With no view model set, the click is ignored; neither callback argument is read.
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        viewModel.submit();
    }
  }
}
