/*
 * Declares typed references to a RecyclerView, a swipe-to-refresh container and an empty-state
 * view, plus a WardrobeViewModel slot that a subclass fills in setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvobex.member.util.view.NoItemView2;
import com.dalvobex.member.util.view.StyledSwipeRefreshLayout;

import app.wardrobe.WardrobeViewModel;

public abstract class ListRefreshBinding extends ViewDataBinding {
  @NonNull
  public final NoItemView2 noItemView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StyledSwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected WardrobeViewModel mViewModel;

  /**
   * The parameter order (recycler, refresh layout, empty view) differs from the field order, so a
   * subclass must pass views in this order.
   */
  protected ListRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, StyledSwipeRefreshLayout swipeRefreshLayout,
      NoItemView2 noItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.noItemView = noItemView;
  }

  /**
   * The subclass decides how storing the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable WardrobeViewModel viewModel);
}
