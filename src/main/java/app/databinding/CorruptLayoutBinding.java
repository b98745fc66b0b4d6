/*
 * Maps three ids to slots 1–3 of the view array and hands ReferFriendBinding the card, a nested
 * CorruptTextBinding built from slot 1, and the text view. The root LinearLayout is kept in
 * rootLayout. Binding hooks only manage the flag, so rebinding changes nothing on screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;

/**
 * Binding for aa_message_part_refer_friend. It has no variables and only collects views, so a
 * binding pass just clears the flags.
 */
public class CorruptLayoutBinding extends ReferFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1–3 are found by id. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_corrupt, 1);
        sViewsWithIds.put(R.id.cv_refer_friend, 2);
        sViewsWithIds.put(R.id.tv_refer_friend, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public CorruptLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the view array: the root plus the three views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CorruptLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 0 observed local fields. The argument order (slot 2, then slot 1, then slot 3) differs
        // from the slot order. When layout_corrupt is not found, slot 1 is null and the nested
        // binding passed on is null.
        super(bindingComponent, root, 0, (CardView) bindings[2]
            , bindings[1] != null ? CorruptTextBinding.bind((View) bindings[1]) : null
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag once the views are collected; setRootTag then records this
        // binding on root so that it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // Nothing to bind, so a pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set and the value is ignored.
        return true;
    }
}
