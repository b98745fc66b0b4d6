/*
 * Binds an EditMemberCreatedItemViewModel to a notes form: contentVisibility and loadingVisibility
 * drive the content and loading views, cloudinaryImage feeds the photo through
 * BindingAdapters.bindCloudinaryImage, and the submit button calls updateItem. Each LiveData
 * change sets one bit in mDirtyFlags through onFieldChange, setModel sets the model bit, and
 * invalidateAll sets a bit that every mask contains. executeBindings takes and clears those flags
 * under the lock on this, then re-reads and re-registers only the LiveData whose masks match.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListenerImpl;
import com.dalvobex.member.R;
import app.memberitem.edit.EditMemberCreatedItemViewModel;
import app.util.BindingAdapters;

public class NotesFormBinding extends FormBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Only the notes field is found by id, into slot 5. Slots 0 to 4 are the tagged views
        // reset in the constructor.
        viewIdMap.put(R.id.notes, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout headerLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final com.dalvobex.member.util.view.LoadingView loadingView;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public NotesFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 headerLayout, 1 contentLayout, 2 photo, 3 submitButton, 4 loadingView and 5
        // notes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private NotesFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed as the local field count matches the three LiveData slots registered in
        // executeBindings. The casts depend on each index holding the stated view type.
        super(bindingComponent, root, 3
            , (com.dalvobex.member.util.view.CloudinaryImageView) bindings[2]
            , (com.dalvobex.member.util.view.TCEditText) bindings[5]
            , (android.widget.Button) bindings[3]
        );
        this.photo.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.loadingView = (com.dalvobex.member.util.view.LoadingView) bindings[4];
        this.loadingView.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in every mask (0x19, 0x1a, 0x1c and 0x10), so assigning it
                // alone forces every read and the listener attachment.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Also true for the all-ones starting value of mDirtyFlags until the constructor's
        // invalidateAll runs.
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
        // Accepts only variable id 8 as the model, and a value of another type fails the cast.
        // Every other id reports false.
        if (8 == variableId) {
            setModel((EditMemberCreatedItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the slots given to updateLiveDataRegistration: 0 is contentVisibility (bit
        // 0x1), 1 is loadingVisibility (0x2) and 2 is cloudinaryImage (0x4).
        switch (localFieldId) {
            case 0 :
                return onRowVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onLoadingVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onImageChanged((androidx.lifecycle.MutableLiveData<com.dalvobex.member.data.model.CloudinaryImage>) object, fieldId);
        }
        return false;
    }
    private boolean onImageChanged(androidx.lifecycle.MutableLiveData<com.dalvobex.member.data.model.CloudinaryImage> ModelCloudinaryImage, int fieldId) {
        // Only fieldId 0, a new LiveData value, marks bit 0x4. The true result lets the base class
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onRowVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together means a change during this pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelContentVisibilityGetValue = 0;
        com.dalvobex.member.data.model.CloudinaryImage modelCloudinaryImageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelContentVisibility = null;
        androidx.lifecycle.MutableLiveData<com.dalvobex.member.data.model.CloudinaryImage> modelCloudinaryImage = null;
        int modelLoadingVisibilityGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelLoadingVisibility = null;
        EditMemberCreatedItemViewModel model = mModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Each mask is one LiveData bit plus the model bit 0x8 and the full bit 0x10. For
            // example, a new loadingVisibility value sets 0x2 and only the 0x1a branch runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.contentVisibility
                        modelContentVisibility = model.getContentVisibility();
                    }
                updateLiveDataRegistration(0, modelContentVisibility);
                // read model.contentVisibility.getValue()
                modelContentVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelContentVisibility != null ? modelContentVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.loadingVisibility
                        modelLoadingVisibility = model.getLoadingVisibility();
                    }
                updateLiveDataRegistration(1, modelLoadingVisibility);
                // read model.loadingVisibility.getValue()
                modelLoadingVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelLoadingVisibility != null ? modelLoadingVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.cloudinaryImage
                        modelCloudinaryImage = model.getCloudinaryImage();
                    }
                updateLiveDataRegistration(2, modelCloudinaryImage);
                // read model.cloudinaryImage.getValue()
                modelCloudinaryImageGetValue = modelCloudinaryImage != null ? modelCloudinaryImage.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // How a null image is drawn is left to bindCloudinaryImage.
            BindingAdapters.bindCloudinaryImage(this.photo, modelCloudinaryImageGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.contentLayout.setVisibility(modelContentVisibilityGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.loadingView.setVisibility(modelLoadingVisibilityGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Because only the full-rebind bit attaches the listener, setModel does not re-attach
            // it. handleClick reads mModel when tapped instead.
            this.submitButton.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.contentVisibility
        flag 1 (0x2L): model.loadingVisibility
        flag 2 (0x4L): model.cloudinaryImage
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
    @Override
    public void setModel(@Nullable EditMemberCreatedItemViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is in all three LiveData masks, so the next pass re-reads contentVisibility,
            // loadingVisibility and cloudinaryImage from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // model.updateItem()
        EditMemberCreatedItemViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // sourceId is ignored. Without a model, a tap on submit does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.updateItem();
        }
    }
}
