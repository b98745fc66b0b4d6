/*
 * Abstract data-binding base for a scrollable screen with three expandable sections, each holding
 * a RecyclerView, plus two included sub-layouts, an error view and a footer with an action button.
 * The subclass receives every view from the inflated hierarchy in its constructor, and they are
 * kept in public final fields for callers. The view model is held in the protected bindable
 * viewModel field and set through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.TCExpandableLayout;

import app.checkout3.CheckoutViewModel;

public abstract class ExpandableListBinding2 extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final TCExpandableLayout firstExpandableLayout;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final TCExpandableLayout secondExpandableLayout;

  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * Bindings of included layouts rather than plain views; their own fields reach the views inside
   * those includes.
   */
  @NonNull
  public final OrderSummaryBinding firstSubBinding;

  @NonNull
  public final PaymentMethodsBinding secondSubBinding;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TCExpandableLayout thirdExpandableLayout;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  @Bindable
  protected CheckoutViewModel viewModel;

  protected ExpandableListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView scrollView, ErrorView errorView,
      TCExpandableLayout firstExpandableLayout, RecyclerView firstRecyclerView,
      TCExpandableLayout secondExpandableLayout, RecyclerView secondRecyclerView,
      OrderSummaryBinding firstSubBinding, PaymentMethodsBinding secondSubBinding,
      AppCompatButton actionButton, LinearLayout footerLayout,
      TCExpandableLayout thirdExpandableLayout, RecyclerView thirdRecyclerView) {
    // The parent constructor receives the binding component, the root view and the count of
    // observed fields before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.errorView = errorView;
    this.firstExpandableLayout = firstExpandableLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondExpandableLayout = secondExpandableLayout;
    this.secondRecyclerView = secondRecyclerView;
    this.firstSubBinding = firstSubBinding;
    this.secondSubBinding = secondSubBinding;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
    this.thirdExpandableLayout = thirdExpandableLayout;
    this.thirdRecyclerView = thirdRecyclerView;
  }

  /**
   * Accepts null; the implementation lives in the subclass.
   */
  public abstract void setViewModel(@Nullable CheckoutViewModel viewModel);
}
