/*
 * Binds a StoreProfileViewModel to an email verification layout and shows the model's validation
 * message as error text on the input field. Dirty flags record three reasons to rebind: bit 1 when
 * the observed validation LiveData changes, bit 2 when a new model is set, and bit 4 from
 * invalidateAll. executeBindings takes and clears the flags under the object lock, reads the
 * model, registers its LiveData in slot 0 and calls TextInputBindings.setErrorText. The data
 * binding runtime reaches setViewModel through setVariable and reaches onLiveDataChanged through
 * onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dialogs.TextInputBindings;
import app.storeprofile.StoreProfileViewModel;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.TCEditText;

public class EmailVerifyBinding extends FormBinding2 {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1 are not listed
	 * here. They hold the root layout and the input field, which the private constructor reads and
	 * whose tags it clears.
	 */
	@Nullable
	private static final SparseIntArray viewsWithIds = new SparseIntArray();
	/**
	 * Starts with every bit set, so hasPendingBindings reports true from the start.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final LinearLayout rootLayout;

	static {
		viewsWithIds.put(R.id.dataView, 2);
		viewsWithIds.put(R.id.userEmail, 3);
		viewsWithIds.put(R.id.resendEmail, 4);
		viewsWithIds.put(R.id.legalInfoTextView, 5);
		viewsWithIds.put(R.id.nextButton, 6);
		viewsWithIds.put(R.id.errorView, 7);
	}

	public EmailVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, EmailVerifyBinding.includedLayouts, EmailVerifyBinding.viewsWithIds));
	}

	/**
	 * Receives changes from the LiveData registered in slot 0. Only fieldType 0 sets bit 1 and
	 * returns true, which requests a rebind; other field types are ignored.
	 */
	private boolean onLiveDataChanged(MutableLiveData<Integer> liveData, int idx) {
		if (idx == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setViewModel(@Nullable StoreProfileViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 2L;
		}
		// 8 is the same variable id that setVariable accepts for the view model.
		this.notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		StoreProfileViewModel viewModel = this.viewModel;
		int viewModelValidationMessage = 0;
		LiveData<Integer> viewModelValidationMessageLiveData = null;

		// Mask 7 covers all three flag bits, so any cause reruns the whole update. For example,
		// after invalidateAll the flags are 4, and 4 & 7 = 4, which is nonzero.
		if ((dirtyFlags & 7L) != 0L) {


			if (viewModel != null) {
				viewModelValidationMessageLiveData = viewModel.getValidationMessage();
			}
			// Registering a null LiveData drops the observer of a previous model, so an old model
			// stops triggering rebinds.
			this.updateLiveDataRegistration(0, viewModelValidationMessageLiveData);


			if (viewModelValidationMessageLiveData != null) {
				// safeUnbox turns a missing value into 0, so an unset LiveData passes 0 to
				// setErrorText.
				viewModelValidationMessage = ViewDataBinding.safeUnbox(viewModelValidationMessageLiveData.getValue());
			}
		}
		if ((dirtyFlags & 7L) != 0L) {

			TextInputBindings.setErrorText(this.inputEditText, viewModelValidationMessage);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 4L;
		}
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int fieldId, Object object, int fieldType) {
		switch (fieldId) {
			case 0:
				return this.onLiveDataChanged((MutableLiveData<Integer>) object, fieldType);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (8 == variableId) {
			this.setViewModel((StoreProfileViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}


	private EmailVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1, (TCEditText) bindings[1], (LinearLayout) bindings[2], (ErrorView) bindings[7], (TextView) bindings[5], (AppCompatButton) bindings[6], (TextView) bindings[4], (TextView) bindings[3]
		);
		this.inputEditText.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.setRootTag(root);
		// Sets the flags to 4, so the first executeBindings applies the model state.
		this.invalidateAll();
	}

}
