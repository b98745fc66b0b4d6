/*
 * Holds the views of a refreshable wardrobe list (a RecyclerView, a StyledSwipeRefreshLayout and a
 * NoItemView2) along with the WardrobeViewModel they show; setting that model is left to a
 * concrete subclass.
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

public abstract class ListRefreshBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StyledSwipeRefreshLayout refreshLayout;

  @Bindable
  protected WardrobeViewModel mViewModel;

  @NonNull
  public final NoItemView2 emptyView;

  protected ListRefreshBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, StyledSwipeRefreshLayout refreshLayout, NoItemView2 emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
  }

  public abstract void setViewModel(@Nullable WardrobeViewModel viewModel);
}
