/*
 * Binds a feedback layout to a FeedbackViewModel; the layout has a container, an error view, a
 * grid list and an included button bar. The constructor maps the layout's view slots, creates one
 * retry listener and schedules a full binding pass. executeBindings then gives that listener to
 * the error view. A click comes back through handleClick, which reads the view model only at click
 * time, so swapping the view model never needs the listener rebound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialogs.RetryBindingAdapterKt;
import app.feedback.FeedbackViewModel;
import com.dalvobex.member.R;
import app.callback.ClickListenerImpl;

public class ActionsBinding extends ListErrorBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Begins with all bits set, but the constructor's invalidateAll replaces that with 0x2. Bit
     * 0x1 records a view model change and 0x2 a full rebind; executeBindings clears both.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ActionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count, matching bindings indices 0 to 3 read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public final void handleClick(int sourceView, View callerView) {
        FeedbackViewModel viewModel = this.viewModel;

        // A retry click before any view model is set does nothing.
        boolean _viewModelNotNull = viewModel != null;
        if (_viewModelNotNull) {
            viewModel.onRetryClicked();
        }
    }

    @Override
    public void setViewModel(@Nullable FeedbackViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // executeBindings never tests this bit, because the listener looks up the view model
            // when it is clicked, not when it is bound.
            mDirtyFlags |= 0x1L;
        }
        // 8 is the same variable id that setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change flagged during the pass
            // sets new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so the listener is attached on the first pass and after a
        // full invalidation, but not on view model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            RetryBindingAdapterKt.bindRetryClick(errorView, mCallback);
        }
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
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observed fields, so no change report is ever accepted.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    private ActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the included button bar; if the layout has nothing there, the nested
        // binding is passed as null.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , bindings[2] != null ? app.databinding.DialogButtonBarBinding.bind((android.view.View) bindings[2]) : null
            , (com.dalvobex.member.util.view.ErrorView) bindings[1]
            );
        this.containerLayout.setTag(null);
        this.errorView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    static {
        sIncludes = null;
        // These ids fill slots 2 and 3 by id lookup; slots 0 and 1 are located through their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.decisionButtons, 2);
        sViewsWithIds.put(R.id.actionsGrid, 3);
    }
}
