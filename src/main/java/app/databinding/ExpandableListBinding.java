/*
 * Holds an expandable container and a RecyclerView, with a bindable ProductLinkStore kept in
 * mViewModel. A concrete subclass implements setViewModel, and the constructor only stores the two
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvobex.member.util.view.TCExpandableLayout;

import app.productvariant.ProductLinkStore;

public abstract class ExpandableListBinding extends ViewDataBinding {
  @NonNull
  public final TCExpandableLayout expandable;

  @NonNull
  public final RecyclerView list;

  /**
   * Protected so the subclass implementing setViewModel can store and read it.
   */
  @Bindable
  protected ProductLinkStore mViewModel;

  protected ExpandableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TCExpandableLayout expandable, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandable = expandable;
    this.list = list;
  }

  public abstract void setViewModel(@Nullable ProductLinkStore viewModel);
}
