/*
 * Data binding for a header list layout: an image, a text line, a RecyclerView, and status, empty,
 * error and loading panels, all driven by a MemberCreatedItemDetailsViewModel. setHeaderModel and
 * LiveData change callbacks set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, re-reads only the LiveData whose bits are set, re-registers their
 * observers and pushes the values onto the views. Bit 0x80 marks a new model and 0x100 a full
 * invalidation. Every refresh mask includes both bits, so either one refreshes all views. The
 * error view's retry click calls the model's loadData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.util.BindingAdapters;
import app.ui.details.MemberCreatedItemDetailsViewModel;
import app.dialogs.RetryBindingAdapterKt;
import app.callback.ClickListenerImpl;

import com.dalvobex.member.R;
import com.dalvobex.member.data.model.CloudinaryImage;
import com.dalvobex.member.util.view.CloudinaryImageView;
import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.LoadingView;

public class OutfitsDataBinding extends HeaderListBinding  implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 8 of the bindings array holds the view with id outfitsRecyclerView; the constructor
        // reads every slot by a fixed index, so the two must stay in step.
        sViewsWithIds.put(R.id.outfitsRecyclerView, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout statusLayout;
    @NonNull
    private final LinearLayout emptyLayout;
    @NonNull
    private final ErrorView errorView;
    @NonNull
    private final LoadingView loadingView;
    @Nullable
    private final View.OnClickListener clickListener;

    public OutfitsDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects nine views into an array indexed by slot, which the private
        // constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OutfitsDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData slots this binding observes, matching local field ids 0 to 6
        // in onFieldChange; slots 2, 4 and 8 become the superclass's image, title and RecyclerView
        // fields.
        super(bindingComponent, root, 7
            , (CloudinaryImageView) bindings[2]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[8]
            );
        // Tags are cleared as each view is captured in a field; setRootTag then stores this
        // binding on the root view.
        this.image.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.statusLayout = (LinearLayout) bindings[3];
        this.statusLayout.setTag(null);
        this.emptyLayout = (LinearLayout) bindings[5];
        this.emptyLayout.setTag(null);
        this.errorView = (ErrorView) bindings[6];
        this.errorView.setTag(null);
        this.loadingView = (LoadingView) bindings[7];
        this.loadingView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListenerImpl(this, 1);
        // Queues the first bind pass, which gives the views their initial values and attaches the
        // retry click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100 alone is enough because every mask in
                // executeBindings includes it, so the pass refreshes every view and observer.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet run for some change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the variable id for the header model; any other id returns false so the caller
        // knows this layout has no such variable, and a value of the wrong type fails the cast.
        if (8 == variableId) {
            setHeaderModel((MemberCreatedItemDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderModel(@Nullable MemberCreatedItemDetailsViewModel HeaderModel) {
        // The field is written before the flag is set, so the next executeBindings, which reads it
        // after taking the flags, sees the new model.
        this.mHeaderModel = HeaderModel;
        synchronized(this) {
            // 0x80 is part of every refresh mask, so a new model, or null, re-reads all seven
            // LiveData values and moves the observers over to it; the retry click, gated on 0x100
            // alone, stays as bound.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // each case matches one getter there: 0 note text, 1 error, 2 loading, 3 data, 4 outfits,
        // 5 image, 6 note visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeErrorVisibility((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeLoadingVisibility((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeContentVisibility((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeEmptyVisibility((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeImage((MutableLiveData<CloudinaryImage>) object, fieldId);
            case 6 :
                return onChangeStatusVisibility((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(MutableLiveData<String> Title, int fieldId) {
        // Only fieldId 0, a change of the whole value, is handled; returning true asks the
        // framework to rebind, and any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for each slot, with the bit set matching the slot number: 0x2 for slot 1,
     * doubling up to 0x40 for slot 6.
     */
    private boolean onChangeErrorVisibility(MutableLiveData<Integer> ErrorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingVisibility(MutableLiveData<Integer> LoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentVisibility(MutableLiveData<Integer> ContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyVisibility(MutableLiveData<Integer> EmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImage(MutableLiveData<CloudinaryImage> Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusVisibility(MutableLiveData<Integer> StatusVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while views
        // update sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberCreatedItemDetailsViewModel headerModel = mHeaderModel;
        // These defaults stay 0 or null when their block is skipped, but each view write below
        // uses the same mask as its read, so a skipped default never reaches a view.
        int loadingVisibility = 0;
        int emptyVisibility = 0;
        CloudinaryImage imageValue = null;
        int statusVisibility = 0;
        String titleValue = null;
        int errorVisibility = 0;
        int contentVisibility = 0;

        // 0x1ff covers every bit. Each inner mask is one value bit plus 0x180: for example 0x181
        // is 0x100 invalidate, 0x80 model and 0x1 text. The text is therefore re-read when its
        // LiveData changes, when the model is replaced or when everything is invalidated.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<String> titleLiveData = null;
                if (headerModel != null) {
                    titleLiveData = headerModel.getNoteLiveData();
                }
                // Registering even a null LiveData replaces whatever slot 0 observed before, so
                // switching models stops updates from the old one.
                updateLiveDataRegistration(0, titleLiveData);
                if (titleLiveData != null) {
                    titleValue = titleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<Integer> errorVisibilityLiveData = null;
                if (headerModel != null) {
                    errorVisibilityLiveData = headerModel.getErrorVisibility();
                }
                updateLiveDataRegistration(1, errorVisibilityLiveData);
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so with no model
                // or no value yet the error view is shown.
                errorVisibility = ViewDataBinding.safeUnbox(
                        errorVisibilityLiveData != null ? errorVisibilityLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<Integer> loadingVisibilityLiveData = null;
                if (headerModel != null) {
                    loadingVisibilityLiveData = headerModel.getLoadingVisibility();
                }
                updateLiveDataRegistration(2, loadingVisibilityLiveData);
                loadingVisibility = ViewDataBinding.safeUnbox(
                        loadingVisibilityLiveData != null ? loadingVisibilityLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<Integer> contentVisibilityLiveData = null;
                if (headerModel != null) {
                    contentVisibilityLiveData = headerModel.getDataVisibility();
                }
                updateLiveDataRegistration(3, contentVisibilityLiveData);
                contentVisibility = ViewDataBinding.safeUnbox(
                        contentVisibilityLiveData != null ? contentVisibilityLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<Integer> emptyVisibilityLiveData = null;
                if (headerModel != null) {
                    // The empty panel's visibility comes from getOutfitsVisibility; the status
                    // panel's, further below, comes from getNoteVisibility.
                    emptyVisibilityLiveData = headerModel.getOutfitsVisibility();
                }
                updateLiveDataRegistration(4, emptyVisibilityLiveData);
                emptyVisibility = ViewDataBinding.safeUnbox(
                        emptyVisibilityLiveData != null ? emptyVisibilityLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<CloudinaryImage> imageLiveData = null;
                if (headerModel != null) {
                    imageLiveData = headerModel.getImageLiveData();
                }
                updateLiveDataRegistration(5, imageLiveData);
                if (imageLiveData != null) {
                    imageValue = imageLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData<Integer> statusVisibilityLiveData = null;
                if (headerModel != null) {
                    statusVisibilityLiveData = headerModel.getNoteVisibility();
                }
                updateLiveDataRegistration(6, statusVisibilityLiveData);
                statusVisibility = ViewDataBinding.safeUnbox(
                        statusVisibilityLiveData != null ? statusVisibilityLiveData.getValue() : null);
            }
        }
        // View writes reuse the masks of the reads above, so each view is touched only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0x1a0L) != 0) {
            BindingAdapters.bindCloudinaryImage(this.image, imageValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.scrollView.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.statusLayout.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.emptyLayout.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.errorView.setVisibility(errorVisibility);
        }
        // The retry listener is attached only on a full invalidation, as in the first pass from
        // the constructor; the listener object never changes, so replacing the model does not
        // require attaching it again.
        if ((dirtyFlags & 0x100L) != 0) {
            RetryBindingAdapterKt.bindRetryClick(this.errorView, this.clickListener);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.loadingView.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // A null text, from a missing model or an unset LiveData, is passed to the adapter
            // unchanged.
            TextViewBindingAdapter.setText(this.title, titleValue);
        }
    }

    // retry click on the error view
    @Override
    public final void handleClick(int sourceId, View view) {
        // The model is read at click time, so a click before setHeaderModel, or after the model is
        // set to null, does nothing.
        MemberCreatedItemDetailsViewModel headerModel = mHeaderModel;
        if (headerModel != null) {
            headerModel.loadData();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerModel.title
        flag 1 (0x2L): headerModel.errorVisibility
        flag 2 (0x4L): headerModel.loadingVisibility
        flag 3 (0x8L): headerModel.contentVisibility
        flag 4 (0x10L): headerModel.emptyVisibility
        flag 5 (0x20L): headerModel.image
        flag 6 (0x40L): headerModel.statusVisibility
        flag 7 (0x80L): headerModel
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
