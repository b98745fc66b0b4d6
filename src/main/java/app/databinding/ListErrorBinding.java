/*
 * Keeps references to a list, its ConstraintLayout container, an error view and an embedded button
 * bar, along with a FeedbackViewModel. A subclass locates the views, passes them to the protected
 * constructor in this parameter order and implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.FeedbackViewModel;

import com.dalvobex.member.util.view.ErrorView;

public abstract class ListErrorBinding extends ViewDataBinding {

	@NonNull
	public final RecyclerView listView;
	@NonNull
	public final ConstraintLayout containerLayout;
	/**
	 * A nested binding rather than a view, so the button bar's own children are reached through
	 * this object.
	 */
	@NonNull
	public final DialogButtonBarBinding stateView;
	@NonNull
	public final ErrorView errorView;

	/**
	 * Stays null until setViewModel stores a model.
	 */
	@Bindable
	protected FeedbackViewModel viewModel;

	protected ListErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listView, ConstraintLayout containerLayout, DialogButtonBarBinding stateView, ErrorView errorView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.listView = listView;
		this.containerLayout = containerLayout;
		this.stateView = stateView;
		this.errorView = errorView;
	}

	public abstract void setViewModel(@Nullable FeedbackViewModel vm);
}
