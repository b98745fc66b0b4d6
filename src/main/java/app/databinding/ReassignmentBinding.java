/*
 * Locates the views of a reassignment layout, including an included layout bound through
 * CorruptTextBinding, and passes them to AbstractProductBinding. It has no bindable variables and
 * observes no fields, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.NetworkImageView;

public class ReassignmentBinding extends AbstractProductBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 come from this id map, and slot 0 holds the root RelativeLayout, giving the six
    // entries mapBindings fills.
    sViewsWithIds.put(R.id.layout_corrupt, 1);
    sViewsWithIds.put(R.id.ll_member_reassignment, 2);
    sViewsWithIds.put(R.id.niv_old_stylist, 3);
    sViewsWithIds.put(R.id.niv_new_stylist, 4);
    sViewsWithIds.put(R.id.tv_reassignment, 5);
  }

  public ReassignmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ReassignmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields. The included layout in slot 1 is wrapped with CorruptTextBinding.bind
    // when present and passed as null when the layout lacks it.
    super(bindingComponent, root, 0
        , bindings[1] != null ? CorruptTextBinding.bind((View) bindings[1]) : null
        , (LinearLayout) bindings[2]
        , (NetworkImageView) bindings[4]
        , (NetworkImageView) bindings[3]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used; it makes hasPendingBindings report true until executeBindings
        // clears it.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No views depend on data, so a rebind only resets the flags.
        mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observables are registered, so no field change is ever handled.
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
