/*
 * Declares a floating action button, a recycler view and an empty-state view, plus the
 * PaymentViewModel bound to them. A concrete subclass supplies the views through the constructor
 * and must implement setViewModel.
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

import app.ui.payment.PaymentViewModel;

public abstract class FabListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NoItemView2 emptyView;

  /**
   * Held for the subclass's binding code; from outside, only setViewModel writes it.
   */
  @Bindable
  protected PaymentViewModel mViewModel;

  protected FabListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, RecyclerView recyclerView, NoItemView2 emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  public abstract void setViewModel(@Nullable PaymentViewModel viewModel);
}
