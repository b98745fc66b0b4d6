/*
 * Declares the abstract data-binding class for a style-swaps section holding one RecyclerView,
 * with setViewModel supplying the SwapProductsViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productvariant.SwapProductsViewModel;

public abstract class StyleSwapsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null until setViewModel; the concrete subclass reads it on each rebind.
   */
  @Bindable
  protected SwapProductsViewModel mViewModel;

  protected StyleSwapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable SwapProductsViewModel viewModel);

}
