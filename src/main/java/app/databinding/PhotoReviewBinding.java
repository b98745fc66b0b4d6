/*
 * Binds a PhotoViewModel to a photo review layout and uses the model's progress visibility value
 * to show or hide contentLayout. setViewModel sets dirty bit 2, and a change of the observed
 * LiveData sets bit 1 through onFieldChange. invalidateAll sets bit 4. executeBindings takes and
 * clears the flags under the lock, registers the observer in slot 0 again and applies the value.
 * The other views are only located and passed to ProfileEditBinding: the image, notes field,
 * retake and submit buttons, permission views and spinner.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.photo.PhotoViewModel;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.NetworkImageView;
import com.dalvobex.member.util.view.TCEditText;

public class PhotoReviewBinding extends ProfileEditBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Maps ids to slots of a 12-entry array. Slots 0 to 2 are not listed here. They hold the root
	 * and the two layouts whose tags the private constructor clears.
	 */
	@Nullable
	private static final SparseIntArray viewsWithIds = new SparseIntArray();
	/**
	 * Starts with every bit set, so a binding is pending until the first executeBindings.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final LinearLayout rootLayout;

	static {
		viewsWithIds.put(R.id.loading_spinner, 3);
		viewsWithIds.put(R.id.imageView, 4);
		viewsWithIds.put(R.id.notesView, 5);
		viewsWithIds.put(R.id.retakeOrUseButtons, 6);
		viewsWithIds.put(R.id.retakeButton, 7);
		viewsWithIds.put(R.id.submitButton, 8);
		viewsWithIds.put(R.id.noPermissionView, 9);
		viewsWithIds.put(R.id.noPermissionTitle, 10);
		viewsWithIds.put(R.id.settingsLink, 11);
	}

	public PhotoReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, PhotoReviewBinding.includedLayouts, PhotoReviewBinding.viewsWithIds));
	}

	/**
	 * Only fieldType 0 sets bit 1 and asks for a rebind.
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
	public void setViewModel(@Nullable PhotoViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 2L;
		}
		// 8 is the variable id that setVariable routes to this method.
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
		PhotoViewModel viewModel = this.viewModel;
		int viewModelProgressVisibility = 0;
		LiveData<Integer> viewModelProgressVisibilityLiveData = null;

		// Any of bits 1, 2 or 4 triggers the update. For example, setting a new model gives flags
		// 2, and 2 & 7 = 2.
		if ((dirtyFlags & 7L) != 0L) {


			if (viewModel != null) {
				viewModelProgressVisibilityLiveData = viewModel.getProgressVisibility();
			}
			// Registering null here removes the observer of a previous model's LiveData.
			this.updateLiveDataRegistration(0, viewModelProgressVisibilityLiveData);


			if (viewModelProgressVisibilityLiveData != null) {
				// A missing value unboxes to 0, which is View.VISIBLE, so contentLayout stays
				// shown until the model supplies another value.
				viewModelProgressVisibility = ViewDataBinding.safeUnbox(viewModelProgressVisibilityLiveData.getValue());
			}
		}
		if ((dirtyFlags & 7L) != 0L) {

			// The raw integer goes straight to setVisibility, so the LiveData must hold
			// View.VISIBLE, View.INVISIBLE or View.GONE.
			this.contentLayout.setVisibility(viewModelProgressVisibility);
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
			this.setViewModel((PhotoViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}


	private PhotoReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 3 is wrapped in a nested RootFrameBinding when present and passed as null
		// otherwise. The casts are positional, so their order must follow the superclass
		// constructor's parameters.
		super(bindingComponent, root, 1, (LinearLayout) bindings[2], (LinearLayout) bindings[1], (NetworkImageView) bindings[4], bindings[3] != null ? RootFrameBinding.bind((View) bindings[3]) : null, (TextView) bindings[10], (LinearLayout) bindings[9], (TCEditText) bindings[5], (TextView) bindings[7], (LinearLayout) bindings[6], (TextView) bindings[11], (Button) bindings[8]
		);
		this.contentLayout.setTag(null);
		this.photoLayout.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.setRootTag(root);
		// Sets the flags to 4, so the first executeBindings applies the model state.
		this.invalidateAll();
	}

}
