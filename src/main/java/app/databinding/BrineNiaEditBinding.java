/*
 * Connects a form layout to a RequestFormViewModel so that a tap on the error view's retry asks
 * the view model to refresh. The constructor resolves sixteen view slots, wraps three included
 * layouts in their own bindings and schedules a first pass. Two dirty bits drive executeBindings,
 * and only the full-invalidation bit has any effect. The retry listener reads the current view
 * model at click time, so setting a new model needs no rebind of the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListenerImpl;
import app.category.RequestFormViewModel;
import app.dialogs.RetryBindingAdapterKt;
import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ErrorView;

public class BrineNiaEditBinding extends ShippingFormBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sViewIds = null;

    /**
     * Maps layout ids to slots 3 through 15 of the sixteen-entry array built by mapBindings. Slots
     * 0 to 2 are the root, the button container and the error view, which are found by tag
     * instead.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.brineNiaImageView, 3);
        viewIdMap.put(R.id.suggestedCategories, 4);
        viewIdMap.put(R.id.selectedCategories, 5);
        viewIdMap.put(R.id.dataView, 6);
        viewIdMap.put(R.id.brineNiaTitle, 7);
        viewIdMap.put(R.id.addItemsButton, 8);
        viewIdMap.put(R.id.brineNiaNotes, 9);
        viewIdMap.put(R.id.brineNiaNotesEditText, 10);
        viewIdMap.put(R.id.buttonView, 11);
        viewIdMap.put(R.id.bottomConfirmationLayout, 12);
        viewIdMap.put(R.id.backButton, 13);
        viewIdMap.put(R.id.applyButton, 14);
        viewIdMap.put(R.id.saveButton, 15);
    }

    @NonNull
    private final LinearLayout buttonContainer;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; zero means nothing is pending.
     */
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    public BrineNiaEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sViewIds, viewIdMap));
    }

    private BrineNiaEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object bindings[]) {
        // Slots 3, 4 and 5 hold included layouts, so each one is wrapped in its own binding only
        // when that view exists, and null is passed otherwise.
        super(bindingComponent, root, 0, (Button) bindings[8], (Button) bindings[14], (Button) bindings[13], (LinearLayout) bindings[12], (LinearLayout) bindings[11], (LinearLayout) bindings[6], (ErrorView) bindings[2], bindings[3] != null ? SlideImageBinding.bind((View) bindings[3]) : null, (LinearLayout) bindings[9], (EditText) bindings[10], (TextView) bindings[7], (AppCompatButton) bindings[15], bindings[5] != null ? CategoryListBinding.bind((View) bindings[5]) : null, bindings[4] != null ? CategoryRecyclerBinding.bind((View) bindings[4]) : null);
        this.dirtyFlags = -1;
        // Clears the tags that mapBindings used to find these views by slot.
        this.errorView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buttonContainer = (LinearLayout) bindings[1];
        this.buttonContainer.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListenerImpl(this, 1);
        // Replaces the -1 set above with bit 2 and schedules the first pass, which attaches the
        // retry listener.
        invalidateAll();
    }

    /**
     * Ignores the id and the view. A click that arrives before setViewModel, or after the model is
     * set to null, does nothing.
     */
    @Override
    public final void handleClick(int i, View view) {
        RequestFormViewModel requestFormViewModel = this.mViewModel;
        boolean z = requestFormViewModel != null;
        if (z) {
            requestFormViewModel.refreshBrineNia();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Only variable id 8 is accepted; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (8 != i) {
            return false;
        }
        setViewModel((RequestFormViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(@Nullable RequestFormViewModel requestFormViewModel) {
        this.mViewModel = requestFormViewModel;
        synchronized (this) {
            // Bit 1 triggers a pass, but executeBindings only acts on bit 2, so a new model
            // changes nothing on screen by itself.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the mask under the lock, so a change made while views are being
        // written queues a fresh pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            RetryBindingAdapterKt.bindRetryClick(this.errorView, this.clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }
}
