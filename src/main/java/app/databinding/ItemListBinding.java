/*
 * Data binding for a refreshable item list backed by a WardrobeViewModel. It switches among a
 * swipe-refresh list, an error view, a loading view and an empty-state view by setting their
 * visibility. Four LiveData visibility values from the view model are observed through numbered
 * registrations, and each change sets one dirty bit; executeBindings rereads and applies only the
 * values whose bits are set. Setting a new view model dirties all four. The static bit set by
 * invalidateAll also wires the error view's retry to handleClick, which asks the view model to
 * refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListenerImpl;
import app.dialogs.RetryBindingAdapterKt;
import app.wardrobe.WardrobeViewModel;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.LoadingView;
import com.dalvobex.member.util.view.NoItemView2;

public class ItemListBinding extends ListRefreshBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the itemListView recycler at index 5 of the mapped array; indexes 0 to 4 hold the
        // root, swipe-refresh layout, empty view, error view and loading view.
        sViewsWithIds.put(R.id.itemListView, 5);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final ErrorView mErrorView;
    @NonNull
    private final LoadingView mLoadingView;
    @Nullable
    private final View.OnClickListener mClickListener;
    // bits 0-3: view model LiveData fields, bit 4: viewModel, bit 5: static bindings
    private long mDirtyFlags = -1L;

    public ItemListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 tells the superclass how many observable fields this binding tracks, matching
        // registrations 0 to 3.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.dalvobex.member.util.view.StyledSwipeRefreshLayout) bindings[1]
            , (NoItemView2) bindings[2]
            );
        this.swipeRefreshLayout.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mErrorView = (com.dalvobex.member.util.view.ErrorView) bindings[3];
        this.mErrorView.setTag(null);
        this.mLoadingView = (com.dalvobex.member.util.view.LoadingView) bindings[4];
        this.mLoadingView.setTag(null);
        this.noItemView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the static bit, and every mask tested in executeBindings includes it, so
                // an invalidate rereads all four visibilities and rebinds the retry click.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((WardrobeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId matches the index passed to updateLiveDataRegistration: 0 data, 1
                // error, 2 no-items, 3 loading.
                return onChangeViewModelField0((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelField1((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelField2((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelField3((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelField0(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelField, int fieldId) {
        // Only fieldId 0, the LiveData value as a whole, is handled; for it the matching dirty bit
        // is set and true is returned so that a rebind is scheduled.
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
    /**
     * Same pattern for the error visibility, setting bit 0x2.
     */
    private boolean onChangeViewModelField1(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelField, int fieldId) {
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
    /**
     * Loading visibility, bit 0x8; it is declared before field 2 but dispatched by id, so the
     * order here does not matter.
     */
    private boolean onChangeViewModelField3(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelField, int fieldId) {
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
    /**
     * No-items visibility, bit 0x4.
     */
    private boolean onChangeViewModelField2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelField, int fieldId) {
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

    @Override
    public void setViewModel(@Nullable app.wardrobe.WardrobeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 appears in every per-value mask, so swapping the view model rereads all
            // four LiveData sources and moves their observers to the new ones.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock, so a LiveData change during this pass
        // sets new bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelErrorVisibilityGetValue = 0;
        int viewModelGetLoadingVisibilityGetValue = 0;
        int viewModelNoItemsVisibilityGetValue = 0;
        int viewModelDataVisibilityGetValue = 0;
        // Read once into a local so all four blocks below work from the same model.
        WardrobeViewModel viewModel = this.mViewModel;

        // 0x3f is the union of all six bits, so this skips every read when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is data visibility (0x1), view model (0x10) and static (0x20); for example, a
            // change from registration 0 alone gives flags 0x1, which enters only this block.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.dataVisibility()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDataVisibility = null;
                    java.lang.Integer viewModelDataVisibilityGetValue1 = null;
                if (viewModel != null) {
                    // read viewModel.dataVisibility()
                    viewModelDataVisibility = viewModel.getDataVisibility();
                }
                // Called even with null, so a previous observer is dropped when the model or its
                // LiveData is gone.
                updateLiveDataRegistration(0, viewModelDataVisibility);


                // With no model or no value, the Integer stays null and safeUnbox turns it into 0,
                // which is View.VISIBLE, so the swipe-refresh layout is shown.
                if (viewModelDataVisibility != null) {
                    // read viewModel.dataVisibility().getValue()
                    viewModelDataVisibilityGetValue1 = viewModelDataVisibility.getValue();
                }

                    // read safeUnbox(viewModel.dataVisibility().getValue())
                    viewModelDataVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDataVisibilityGetValue1);
            }
            // 0x32 combines error bit 0x2 with the view model and static bits.
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.errorVisibility()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelErrorVisibility = null;
                    java.lang.Integer viewModelErrorVisibilityGetValue1 = null;
                if (viewModel != null) {
                    // read viewModel.errorVisibility()
                    viewModelErrorVisibility = viewModel.getErrorVisibility();
                }
                // Registration 1 routes later changes to onChangeViewModelField1.
                updateLiveDataRegistration(1, viewModelErrorVisibility);


                if (viewModelErrorVisibility != null) {
                    // read viewModel.errorVisibility().getValue()
                    viewModelErrorVisibilityGetValue1 = viewModelErrorVisibility.getValue();
                }

                    // read safeUnbox(viewModel.errorVisibility().getValue())
                    viewModelErrorVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisibilityGetValue1);
            }
            // 0x34 is the no-items bit 0x4 plus the view model and static bits; it uses
            // registration 2.
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.noItemsVisibility()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelNoItemsVisibility = null;
                    java.lang.Integer viewModelNoItemsVisibilityGetValue1 = null;
                if (viewModel != null) {
                    // read viewModel.noItemsVisibility()
                    viewModelNoItemsVisibility = viewModel.getNoItemsVisibility();
                }
                updateLiveDataRegistration(2, viewModelNoItemsVisibility);


                if (viewModelNoItemsVisibility != null) {
                    // read viewModel.noItemsVisibility().getValue()
                    viewModelNoItemsVisibilityGetValue1 = viewModelNoItemsVisibility.getValue();
                }

                    // read safeUnbox(viewModel.noItemsVisibility().getValue())
                    viewModelNoItemsVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNoItemsVisibilityGetValue1);
            }
            // 0x38 is the loading bit 0x8 plus the view model and static bits; it uses
            // registration 3.
            if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.loadingVisibility()
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingVisibility = null;
                    java.lang.Integer viewModelGetLoadingVisibilityGetValue1 = null;
                if (viewModel != null) {
                    // read viewModel.loadingVisibility()
                    viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                }
                updateLiveDataRegistration(3, viewModelLoadingVisibility);


                if (viewModelLoadingVisibility != null) {
                    // read viewModel.loadingVisibility().getValue()
                    viewModelGetLoadingVisibilityGetValue1 = viewModelLoadingVisibility.getValue();
                }

                    // read safeUnbox(viewModel.loadingVisibility().getValue())
                    viewModelGetLoadingVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetLoadingVisibilityGetValue1);
            }
        }
        // Each view is updated under the same mask used to read its value, so a value computed
        // above is never skipped and an unread default of 0 is never applied.
        if ((dirtyFlags & 0x31L) != 0) {

            this.swipeRefreshLayout.setVisibility(viewModelDataVisibilityGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mErrorView.setVisibility(viewModelErrorVisibilityGetValue);
        }
        // The retry listener depends on no model value, so only the static bit rebinds it; a new
        // view model does not.
        if ((dirtyFlags & 0x20L) != 0) {

            RetryBindingAdapterKt.bindRetryClick(this.mErrorView, this.mClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mLoadingView.setVisibility(viewModelGetLoadingVisibilityGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.noItemView.setVisibility(viewModelNoItemsVisibilityGetValue);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, android.view.View view) {
        // viewModel
        app.wardrobe.WardrobeViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read at click time, so the listener bound once still reaches whichever
        // model is current; with none set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.refresh();
        }
    }
}
