package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.brinenia.BrineNiaViewModel;
import com.dalvobex.member.util.view.ErrorView;

/**
 * Base binding that holds the scrolling data view, error view and page container. Setting a
 * BrineNiaViewModel lets the subclass drive the title and the retry click.
 */
public abstract class PageDataBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView dataView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LinearLayout pageContainer;

  @Bindable
  protected BrineNiaViewModel viewModel;

  protected PageDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView dataView, ErrorView errorView, LinearLayout pageContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataView = dataView;
    this.errorView = errorView;
    this.pageContainer = pageContainer;
  }

  public abstract void setViewModel(@Nullable BrineNiaViewModel viewModel);
}
