/*
 * Declares the expandable container, details text and recycler view of a details section, plus the
 * ProductDescription shown in it. DetailsRecyclerBindingImpl fills these fields from the inflated
 * layout and binds the model's description and visibility to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvobex.member.util.view.TCExpandableLayout;

import app.productvariant.ProductDescription;

public abstract class DetailsRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final TCExpandableLayout containerLayout;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final RecyclerView detailsRecyclerView;

  /**
   * Set through setViewModel, which a concrete subclass implements; it may be null.
   */
  @Bindable
  protected ProductDescription mViewModel;

  protected DetailsRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TCExpandableLayout containerLayout, TextView detailsText, RecyclerView detailsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.detailsText = detailsText;
    this.detailsRecyclerView = detailsRecyclerView;
  }

  public abstract void setViewModel(@Nullable ProductDescription viewModel);
}
