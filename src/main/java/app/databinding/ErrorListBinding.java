/*
 * Abstract data-binding base for a layout with a RecyclerView, an ErrorView and an action button
 * under a LinearLayout, driven by a TrunkDetailsViewModel. Implementations resolve the views, pass
 * them to the constructor and implement setListModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.trunk.detail.TrunkDetailsViewModel;
import com.dalvobex.member.util.view.ErrorView;

public abstract class ErrorListBinding extends ViewDataBinding {
  @Bindable
  protected TrunkDetailsViewModel mListModel;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * localFieldCount goes to ViewDataBinding for observable-field tracking; the views are stored as
   * given.
   */
  protected ErrorListBinding(Object bindingComponent, View view, int localFieldCount,
      LinearLayout root, RecyclerView recyclerView, ErrorView errorView,
      AppCompatButton actionButton) {
    super(bindingComponent, view, localFieldCount);
    this.root = root;
    this.recyclerView = recyclerView;
    this.errorView = errorView;
    this.actionButton = actionButton;
  }

  /**
   * Accepts null, so implementations must allow the model to be cleared.
   */
  public abstract void setListModel(@Nullable TrunkDetailsViewModel listModel);
}
