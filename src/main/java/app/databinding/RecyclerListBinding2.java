/*
 * Declares a data-binding type for a layout that is a single RecyclerView tied to a
 * TrunksOverviewViewModel; a subclass implements setViewModel to supply the model held in the
 * @Bindable mViewModel, which stays null until set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.trunk.list.TrunksOverviewViewModel;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected TrunksOverviewViewModel mViewModel;

  @SuppressWarnings("CheckResult")
  protected RecyclerListBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable TrunksOverviewViewModel viewModel);
}
