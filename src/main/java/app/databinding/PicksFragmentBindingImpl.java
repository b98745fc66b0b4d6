/*
 * Binds a picks screen, made of a list, an error view and three add-on images with a confirm
 * button, to a YourPicksViewModel. The only view work is setup: executeBindings attaches the retry
 * click listener to the error view and pads the bottom of the list. A retry click goes through
 * callback1 to handleClick, which calls onRetryClicked on whichever view model is set at that
 * moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickListenerImpl;
import app.dialogs.RetryBindingAdapterKt;
import app.picks.addons.YourPicksViewModel;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ErrorView;

public class PicksFragmentBindingImpl extends CollectionBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0, 1 and 2 (root, list and error view) are absent from this map; mapBindings fills
        // them from the layout rather than by id.
        sViewsWithIds.put(R.id.dataView, 3);
        sViewsWithIds.put(R.id.bottomView, 4);
        sViewsWithIds.put(R.id.addedAddonsView, 5);
        sViewsWithIds.put(R.id.firstAddonPic, 6);
        sViewsWithIds.put(R.id.secondAddonPic, 7);
        sViewsWithIds.put(R.id.thirdAddonPic, 8);
        sViewsWithIds.put(R.id.picksConfirmButton, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener callback1;

    public PicksFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * Reading mViewModel at click time lets the listener attached once still reach a model set
     * later; with none set the click is ignored.
     */
    @Override
    public final void handleClick(int id, View view) {
        // viewModel
        final YourPicksViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onRetryClicked();
        }
    }

    @Override
    public void setViewModel(@Nullable YourPicksViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is never tested in executeBindings, so a new model schedules a pass that
            // changes no view; handleClick picks the new model up on its own.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x2 is set only by invalidateAll, so this block runs on the first pass and after
        // explicit invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            RetryBindingAdapterKt.bindRetryClick(this.errorView, callback1);
            // getDimension returns pixels; for example, if buttonHeight resolved to 48px and
            // doubleMargin to 32px, the list would get 80px of bottom padding.
            ViewBindingAdapter.setPaddingBottom(this.list, list.getResources().getDimension(R.dimen.buttonHeight)+list.getResources().getDimension(R.dimen.doubleMargin));
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    private PicksFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Zero local fields: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5]
            , (ConstraintLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (ErrorView) bindings[2]
            , (ImageView) bindings[6]
            , (RecyclerView) bindings[1]
            , (AppCompatButton) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            );
        this.errorView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        this.callback1 = new ClickListenerImpl(this, 1);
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
                // 0x2 selects the setup block in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only variable id 8 is accepted; any other id returns false.
        if (8 == variableId) {
            setViewModel((YourPicksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
