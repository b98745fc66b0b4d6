/*
 * Holds six views of a labeled row and the ProductItem shown in them. The views are a label,
 * value, subtitle, detail and hint, plus their LinearLayout container. A subclass locates the
 * views, passes them to the protected constructor in this order and implements setViewModel, which
 * accepts null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.productvariant.ProductItem;

public abstract class ProfileFieldsBinding extends ViewDataBinding {

	@NonNull
	public final TextView labelView;
	@NonNull
	public final TextView valueView;
	@NonNull
	public final TextView subtitleView;
	@NonNull
	public final TextView detailView;
	@NonNull
	public final LinearLayout containerLayout;
	@NonNull
	public final TextView hintView;

	/**
	 * Has the type ProductItem and stays null until setViewModel stores one.
	 */
	@Bindable
	protected ProductItem viewModel;

	/**
	 * Five of the six view parameters are TextViews, so swapping two arguments compiles but binds
	 * the wrong views.
	 */
	protected ProfileFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelView, TextView valueView, TextView subtitleView, TextView detailView, LinearLayout containerLayout, TextView hintView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.labelView = labelView;
		this.valueView = valueView;
		this.subtitleView = subtitleView;
		this.detailView = detailView;
		this.containerLayout = containerLayout;
		this.hintView = hintView;
	}

	public abstract void setViewModel(@Nullable ProductItem vm);
}
