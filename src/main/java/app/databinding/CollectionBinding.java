/*
 * Holds the views of a list screen: a content area, an empty-state area, an error view, a retry
 * button and several images, together with a bindable YourPicksViewModel kept in mViewModel.
 * Nothing here reads the view model or touches the views. A concrete subclass implements
 * setViewModel, and the constructor just stores each view reference after ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvobex.member.util.view.ErrorView;

import app.picks.addons.YourPicksViewModel;

public abstract class CollectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView arrow;

  /**
   * Protected so the subclass that implements setViewModel can store and read it; no code in this
   * class assigns it.
   */
  @Bindable
  protected YourPicksViewModel mViewModel;

  protected CollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, ConstraintLayout contentLayout, LinearLayout emptyState,
      ErrorView errorView, ImageView logo, RecyclerView list, AppCompatButton retryButton,
      ImageView icon, ImageView arrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.contentLayout = contentLayout;
    this.emptyState = emptyState;
    this.errorView = errorView;
    this.logo = logo;
    this.list = list;
    this.retryButton = retryButton;
    this.icon = icon;
    this.arrow = arrow;
  }

  public abstract void setViewModel(@Nullable YourPicksViewModel viewModel);
}
