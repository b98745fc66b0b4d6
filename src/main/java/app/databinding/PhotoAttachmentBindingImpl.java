/*
 * Holds the views of a photo attachment layout: a LinearLayout root, a card, an image, a ripple
 * layout and an included corrupt-text layout. The binding declares no variables and observes
 * nothing. executeBindings therefore only clears the dirty flags, and onFieldChange always reports
 * no change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.RippleLayout;

public class PhotoAttachmentBindingImpl extends MessagePartPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each view is found by resource id and stored at the given slot, which the private
        // constructor reads back; slot 0 is the root.
        sViewsWithIds.put(R.id.layout_corrupt, 1);
        sViewsWithIds.put(R.id.cv_photo_attachment, 2);
        sViewsWithIds.put(R.id.civ_photo_attachment, 3);
        sViewsWithIds.put(R.id.ripple_layout_photo_attachment, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public PhotoAttachmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    private PhotoAttachmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3]
            , (CardView) bindings[2]
            , bindings[1] != null ? CorruptTextBinding.bind((View) bindings[1]) : null
            , (RippleLayout) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 keeps hasPendingBindings true until the scheduled executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

}
