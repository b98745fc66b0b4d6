/*
 * Concrete data binding for a style item layout whose bindings carry no variable data: setVariable
 * accepts any value, and executeBindings only clears the dirty flags. The public constructor calls
 * mapBindings to fill a seven-slot array of child views. The private constructor then casts each
 * slot to its view type and hands them to MessagePartStyleVariantBinding, wrapping the included
 * layout in a CorruptTextBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.CloudinaryImageView;

public class StyleItemBinding extends MessagePartStyleVariantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    // Maps child view ids to their slot in the bindings array
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot 0 belongs to the root, so the six ids take slots 1 to 6. That is why mapBindings is
        // asked for 7 slots.
        viewIdMap.put(R.id.layout_corrupt, 1);
        viewIdMap.put(R.id.cv_style_variant, 2);
        viewIdMap.put(R.id.civ_style, 3);
        viewIdMap.put(R.id.tv_style_vendor_name, 4);
        viewIdMap.put(R.id.divider, 5);
        viewIdMap.put(R.id.tv_style_item_name, 6);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until executeBindings
     * clears it.
     */
    private long dirtyFlags = -1;

    public StyleItemBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        7,
                        includedLayouts,
                        viewIdMap
                )
        );
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object value
    ) {
        return true;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only marks the binding as up to
            // date. hasPendingBindings then returns false.
            this.dirtyFlags = 0;
        }
    }

    private StyleItemBinding(
            DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (CloudinaryImageView) bindings[3],
                (CardView) bindings[2],
                (View) bindings[5],
                bindings[1] != null ? CorruptTextBinding.bind((View) bindings[1]) : null,
                (TextView) bindings[6],
                (TextView) bindings[4]
        );
        // The root layout's tag is cleared before setRootTag records this binding on root.
        // invalidateAll then requests the first bind.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
