/*
 * Collects the root and a single LinkedTextView found by id and passes the text view to
 * LinkedTextBinding. Every binding hook is empty or returns false, so the class accepts no
 * variables, never reports pending work, and a requested rebind does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.LinkedTextView;

/**
 * The splash screen's binding: its one linked text, with nothing bound to it.
 */
public class DalvoBexTextBinding extends LinkedTextBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.dalvoBexTextView, 1);
  }

  public DalvoBexTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the size of the view array: the root plus the one view listed by id; null means no
    // included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private DalvoBexTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed local fields. Unlike the other bindings here, the constructor does not call
    // invalidateAll.
    super(bindingComponent, root, 0, (LinkedTextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, since there is nothing to bind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable is refused, whatever its id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
