/*
 * Holds an error view and a RecyclerView list, along with a PickupDateViewModel. A subclass passes
 * the located views to the protected constructor and implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.pickupdate.PickupDateViewModel;

import com.dalvobex.member.util.view.ErrorView;

public abstract class ErrorListBinding2 extends ViewDataBinding {

	@NonNull
	public final ErrorView errorView;
	@NonNull
	public final RecyclerView listView;

	/**
	 * Stays null until a subclass's setViewModel stores a model; setViewModel also accepts null.
	 */
	@Bindable
	protected PickupDateViewModel viewModel;

	protected ErrorListBinding2(Object _bindingComponent, View _root, int _localFieldCount, ErrorView errorView, RecyclerView listView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.errorView = errorView;
		this.listView = listView;
	}

	public abstract void setViewModel(@Nullable PickupDateViewModel vm);
}
