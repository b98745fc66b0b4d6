/*
 * Declares the two buttons, scroll view, error view and content layout of a screen, together with
 * two nested bindings and the ExchangesViewModel it displays. The constructor only stores what a
 * concrete subclass passes in, and that subclass must implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.util.view.ErrorView;

import app.navigation3.ExchangesViewModel;

public abstract class ErrorScrollBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * headerView and footerView hold bindings, not views, so their child views are reached through
   * them rather than directly.
   */
  @NonNull
  public final SpinnerListBinding headerView;

  @NonNull
  public final BraveViaBinding footerView;

  @Bindable
  protected ExchangesViewModel mViewModel;

  protected ErrorScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, ScrollView scrollView, ErrorView errorView,
      LinearLayout contentLayout, SpinnerListBinding headerView, BraveViaBinding footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.errorView = errorView;
    this.contentLayout = contentLayout;
    this.headerView = headerView;
    this.footerView = footerView;
  }

  public abstract void setViewModel(@Nullable ExchangesViewModel viewModel);
}
