/*
 * Declares the views and the bindable view model shared by bindings of a layout with a list and
 * two spinners. A subclass supplies the views through the protected constructor and manages
 * viewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvobex.member.util.view.TCSpinner;

import app.productvariant.ExchangeSelectionViewModel;

public abstract class SpinnerListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TCSpinner firstSpinner;

  @NonNull
  public final TCSpinner secondSpinner;

  /**
   * Left for subclasses to assign and read, since no setter is declared in this class.
   */
  @Bindable
  protected ExchangeSelectionViewModel viewModel;

  protected SpinnerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TCSpinner firstSpinner, TCSpinner secondSpinner) {
    // The local field count is forwarded to ViewDataBinding, which sizes the observable slots by
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
  }
}
