/*
 * Keeps four views of a list screen in step with a WardrobeViewModel: the refresh layout, error
 * view, loading view and empty view each take their visibility from a LiveData<Integer> on the
 * view model. Each change is first recorded as a bit in mDirtyFlags: 0x1 to 0x8 for the four
 * LiveData sources, 0x10 for a new view model and 0x20 for a full invalidation. executeBindings
 * later takes and clears that mask, updates only the views whose bits are set, and re-registers
 * each LiveData under local field ids 0 to 3 so that later changes come back through
 * onFieldChange. The retry listener is built with this binding as its click handler, and
 * handleClick asks the current view model to refresh.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvobex.member.R;

public class ItemListBinding2 extends ListRefreshBinding2 implements app.callback.ClickListenerImpl.ClickHandler {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the RecyclerView is found by resource ID, into slot 5 of the six-slot bindings
        // array; mapBindings fills slots 0 to 4 from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemListView, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.dalvobex.member.util.view.ErrorView errorView;
    @NonNull
    private final com.dalvobex.member.util.view.LoadingView loadingView;
    @Nullable
    private final android.view.View.OnClickListener viewModelOnRefreshAndroidViewViewOnClickListener;

    // Z E R O U P D A T E
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the bindings array, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, matching the LiveData registrations with ids
        // 0 to 3 in executeBindings; slot 5 is the list, slot 1 the swipe-refresh layout and slot
        // 2 the empty view.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.dalvobex.member.util.view.StyledSwipeRefreshLayout) bindings[1]
            , (com.dalvobex.member.util.view.NoItemView2) bindings[2]
            );
        // Clears the binding tag that mapBindings read to find each of these views.
        this.refreshLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorView = (com.dalvobex.member.util.view.ErrorView) bindings[3];
        this.errorView.setTag(null);
        this.loadingView = (com.dalvobex.member.util.view.LoadingView) bindings[4];
        this.loadingView.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        // listeners
        viewModelOnRefreshAndroidViewViewOnClickListener = new app.callback.ClickListenerImpl(this, 1);
        // Marks everything dirty, so the first executeBindings sets every visibility and binds the
        // retry click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 is inside every mask in executeBindings
                // and so already covers any earlier bits.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters and change callbacks use when they write the
        // flags.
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
        // Variable id 8 is the view model, and any other id returns false to show it was not
        // taken; a value that is not a WardrobeViewModel throws ClassCastException.
        if (8 == variableId) {
            setViewModel((app.wardrobe.WardrobeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.wardrobe.WardrobeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of the four visibility masks but not of the 0x20 retry-click check,
            // so a new view model does not rebind the listener, which reads mViewModel at click
            // time anyway.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registrations: 0 dataVisibility, 1 errorVisibility, 2
        // noItemsVisibility, 3 loadingVisibility. Returning true means a rebind is needed; unknown
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onPrimaryDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onSecondaryDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onTertiaryDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onQuaternaryDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onPrimaryDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> DataProvider, int fieldId) {
        // Each of these handlers sets its own bit only for fieldId 0 and ignores every other field
        // id.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondaryDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> DataProvider, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTertiaryDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> DataProvider, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onQuaternaryDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> DataProvider, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that arrives during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataProviderGetValue4 = 0;
        int dataProviderGetValue3 = 0;
        int dataProviderGetValue2 = 0;
        int dataProviderGetValue1 = 0;
        // Read once into a local, so every section below uses the same view model even if
        // setViewModel runs meanwhile.
        app.wardrobe.WardrobeViewModel viewModel = mViewModel;

        // 0x3f covers the four LiveData bits, the view-model bit and the invalidate bit.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Example: only dataVisibility changed, so the flags are 0x1; 0x1 & 0x31 is
                // non-zero while 0x32, 0x34 and 0x38 all miss, so only this read and the
                // refreshLayout update run.
                if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.dataVisibility
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDataVisibility = null;
                    if (viewModel != null) {
                        viewModelDataVisibility = viewModel.getDataVisibility();
                    }
                    // Called even with null, so a previous view model's LiveData no longer
                    // occupies slot 0; a non-null source is observed and reported back as local
                    // field 0.
                    updateLiveDataRegistration(0, viewModelDataVisibility);
                    // read safeUnbox(viewModel.dataVisibility)
                    dataProviderGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDataVisibility != null ? viewModelDataVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.errorVisibility
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelErrorVisibility = null;
                    if (viewModel != null) {
                        viewModelErrorVisibility = viewModel.getErrorVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelErrorVisibility);
                    // read safeUnbox(viewModel.errorVisibility)
                    dataProviderGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisibility != null ? viewModelErrorVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.noItemsVisibility
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelNoItemsVisibility = null;
                    if (viewModel != null) {
                        viewModelNoItemsVisibility = viewModel.getNoItemsVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelNoItemsVisibility);
                    // read safeUnbox(viewModel.noItemsVisibility)
                    dataProviderGetValue3 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoItemsVisibility != null ? viewModelNoItemsVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.loadingVisibility
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingVisibility = null;
                    if (viewModel != null) {
                        viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                    }
                    updateLiveDataRegistration(3, viewModelLoadingVisibility);
                    // read safeUnbox(viewModel.loadingVisibility)
                    dataProviderGetValue4 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingVisibility != null ? viewModelLoadingVisibility.getValue() : null);
                }
        }
        // safeUnbox turns a null value into 0, which is View.VISIBLE, so a missing view model or
        // an unset LiveData leaves the view shown.
        if ((dirtyFlags & 0x31L) != 0) {
            this.refreshLayout.setVisibility(dataProviderGetValue1);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.errorView.setVisibility(dataProviderGetValue2);
        }
        // Only a full invalidation binds the retry listener; the 0x10 bit from setViewModel alone
        // does not reach this step.
        if ((dirtyFlags & 0x20L) != 0) {
            app.dialogs.RetryBindingAdapterKt.bindRetryClick(this.errorView, viewModelOnRefreshAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.loadingView.setVisibility(dataProviderGetValue4);
        }
        // emptyView follows noItemsVisibility, bit 0x4.
        if ((dirtyFlags & 0x34L) != 0) {
            this.emptyView.setVisibility(dataProviderGetValue3);
        }
    }
    // callback impl #0
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        app.wardrobe.WardrobeViewModel viewModel = mViewModel;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The view model is read at click time, so with no view model set the click does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.refresh();
        }
    }
}
