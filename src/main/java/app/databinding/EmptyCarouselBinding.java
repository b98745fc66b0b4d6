/*
 * Data binding for a carousel layout with a LinearLayout root, a frame that wraps an included
 * product-image binding, and a text view; it declares no variables. The constructor maps the views
 * into an array by slot and hands them to the parent type. It then invalidates, so the single
 * dirty bit schedules one bind pass that only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;

public class EmptyCarouselBinding extends FragmentImageCarouselBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 of the bindings array receive these IDs; the size of 3 passed to mapBindings
    // covers them plus the root at slot 0.
    sViewsWithIds.put(R.id.frameImageCarousel, 1);
    sViewsWithIds.put(R.id.noItemsTextView, 2);
  }
  private long mDirtyFlags = -1L;

  public EmptyCarouselBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private EmptyCarouselBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The frame at slot 1 is wrapped through ProductImageBinding.bind only when it was found;
    // otherwise the parent receives null for it.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (bindings[1] != null) ? ProductImageBinding.bind((View) bindings[1]) : null
        , (android.widget.TextView) bindings[2]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag this binding uses, so any pending work is this full rebind.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, yet every variableId returns true and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
