/*
 * Declares the views of a list screen with an add button, a RecyclerView and an empty-state view,
 * plus a bindable outfit-list view model that the subclass sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalvobex.member.util.view.NoItemView2;

import shipping.OutfitListViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NoItemView2 emptyView;

  @Bindable
  protected OutfitListViewModel viewModel;

  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, RecyclerView recyclerView, NoItemView2 emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  public abstract void setViewModel(@Nullable OutfitListViewModel viewModel);
}
