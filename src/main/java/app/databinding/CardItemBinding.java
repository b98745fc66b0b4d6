/*
 * Concrete data binding for a card with an image, a title and a body: the constructor maps the
 * root's views into a four-slot array, passes three slots to ImageTextBaseBinding and keeps slot 0
 * as the CardView. It declares no variables, so dirtyFlags only records the initial invalidateAll,
 * and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.CloudinaryImageView;

public class CardItemBinding extends ImageTextBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.civCardImage, 1);
    viewIdMap.put(R.id.tvCardTitle, 2);
    viewIdMap.put(R.id.tvCardBody, 3);
  }

  @NonNull
  private final CardView cardView;

  private long dirtyFlags = -1;

  public CardItemBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // 4 is the slot count: the root plus the three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
  }

  private CardItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3, the body view, is passed before slot 2, the title view; keep this order tied to the
    // superclass constructor's parameters.
    super(bindingComponent, root, 0, (CloudinaryImageView) bindings[1],
        (TextView) bindings[3],
        (TextView) bindings[2]
        );
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag; it marks a full rebind pending until executeBindings resets it to
        // 0.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Reports every variable id as set while storing nothing.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound to views; clearing the flags makes hasPendingBindings return false.
      this.dirtyFlags = 0;
    }
  }
}
