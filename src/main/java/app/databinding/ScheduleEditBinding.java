/*
 * Finds the views of a schedule request detail layout and hands them to
 * MessagePartRequestDetailBinding. These are the schedule range, needs, purposes, notes, an
 * edit-schedule text and an embedded corrupt-text block. The class declares no variables and
 * observes no LiveData, so executeBindings only clears the dirty flags and has nothing to push
 * into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;

public class ScheduleEditBinding extends MessagePartRequestDetailBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	@Nullable
	private static final SparseIntArray viewsWithIds = new SparseIntArray();
	private long mDirtyFlags = -1L;

	static {
		viewsWithIds.put(R.id.layout_corrupt, 1);
		viewsWithIds.put(R.id.ll_request_detail, 2);
		viewsWithIds.put(R.id.tv_schedule_range, 3);
		viewsWithIds.put(R.id.tv_needs, 4);
		viewsWithIds.put(R.id.tv_purposes, 5);
		viewsWithIds.put(R.id.tv_notes, 6);
		viewsWithIds.put(R.id.tv_edit_schedule, 7);
	}

	public ScheduleEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Fills an array of 8 slots. Slot 0 holds the RelativeLayout root, and slots 1 to 7 follow
		// viewsWithIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, ScheduleEditBinding.includedLayouts, ScheduleEditBinding.viewsWithIds));
	}


	/**
	 * With no variables or observed fields, a rebind only resets the flags to 0.
	 */
	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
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
			this.mDirtyFlags = 1L;
		}
		this.requestRebind();
	}

	/**
	 * The local field count passed to super is 0, so nothing is ever registered. The method
	 * returns false, which requests no rebind.
	 */
	@Override
	protected boolean onFieldChange(int fieldId, Object object, int fieldType) {
		return false;
	}

	/**
	 * Has no variables to store; the result is true for every id.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object object) {
		return true;
	}


	private ScheduleEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 1 becomes a nested CorruptTextBinding when present; otherwise null is passed.
		super(bindingComponent, root, 0, bindings[1] != null ? CorruptTextBinding.bind((View) bindings[1]) : null, (LinearLayout) bindings[2], (RelativeLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[3]
		);
		this.detailLayout.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();
	}

}
