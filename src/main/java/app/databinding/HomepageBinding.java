/*
 * Binds the homepage layout to typed view fields with no data expressions. mapBindings walks the
 * inflated tree once and fills an eight-slot array, and the private constructor hands each slot to
 * the superclass fields. Slot 1 is wrapped by RootFrameBinding.bind, or passed on as null if that
 * view is absent. With no variables and no observed LiveData, the dirty flags only record whether
 * invalidateAll has run since the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;

/** @noinspection UnknownNullness*/
public class HomepageBinding extends HomepageFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Maps each view ID to its slot in the bindings array. Slots 1 to 7 line up with the casts in
     * the private constructor, so changing a number here means changing the matching cast.
     */
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
    static {
        VIEWS_BY_ID.put(R.id.loading_spinner, 1);
        VIEWS_BY_ID.put(R.id.main_view, 2);
        VIEWS_BY_ID.put(R.id.fenleTraView, 3);
        VIEWS_BY_ID.put(R.id.featuredTrunksView, 4);
        VIEWS_BY_ID.put(R.id.featuredTrunksPlaceHolder, 5);
        VIEWS_BY_ID.put(R.id.featuredTrunksErrorView, 6);
        VIEWS_BY_ID.put(R.id.featuredTrunksErrorButton, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public HomepageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: slot 0 for the root plus the seven ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, VIEWS_BY_ID));
    }
    private HomepageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed fields, which is why onFieldChange can just return false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , bindings[1] != null ? RootFrameBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ScrollView) bindings[2]
            , (com.dalvobex.member.ui.dashboard.homepage.FenleTraView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root LinearLayout sits in slot 0; its tag is cleared before setRootTag ties the
        // binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules the first executeBindings, whose only work is to clear it so
        // hasPendingBindings turns false.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the pending flags are cleared
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // pending rebind flags; all bits set until the first invalidateAll
    private  long dirtyFlags = 0xffffffffffffffffL;
}
