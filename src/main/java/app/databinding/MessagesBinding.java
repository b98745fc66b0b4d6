/*
 * Binds four Integer visibility LiveData of a MessagesViewModel to a message list screen, and
 * sends taps on the retry text to the model's reloadMessages. LiveData changes arrive through
 * onFieldChange, which sets one bit per slot in mDirtyFlags. setModel sets the model bit, and
 * invalidateAll sets a bit that every binding mask contains. executeBindings then takes and clears
 * the flags under the lock on this, re-reads only the LiveData whose masks match, re-registers
 * observers on them, and applies the values with setVisibility.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callback.ClickListenerImpl;
import com.dalvobex.member.R;
import messages.MessagesViewModel;

public class MessagesBinding extends ListScreenBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots of the bindings array for views that are found by id. Slots 6 to 17
     * come from this map, while slots 0 to 5 are the tagged views whose tags the constructor
     * resets.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.messagesLayout, 6);
        viewIdMap.put(R.id.emptyMessagesImage, 7);
        viewIdMap.put(R.id.emptyMessagesTitle, 8);
        viewIdMap.put(R.id.emptyMessagesDescription, 9);
        viewIdMap.put(R.id.messageContainer, 10);
        viewIdMap.put(R.id.messageContent, 11);
        viewIdMap.put(R.id.closeButton, 12);
        viewIdMap.put(R.id.messageEntryLayout, 13);
        viewIdMap.put(R.id.messageInputEditText, 14);
        viewIdMap.put(R.id.sendButton, 15);
        viewIdMap.put(R.id.cameraButton, 16);
        viewIdMap.put(R.id.upToDateLayout, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ProgressBar loadingIndicator;
    @NonNull
    private final android.widget.TextView retryText;
    @NonNull
    private final android.widget.LinearLayout emptyMessagesLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public MessagesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the views into an array of 18 slots, indices 0 through 17, which the private
        // constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewIdMap));
    }
    private MessagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed as the local field count matches the four LiveData slots, 0 to 3, that
        // executeBindings registers. Each cast assumes the view type at its index, so a changed
        // layout must keep these indices in step with viewIdMap.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
        );
        // The tags of the bound views served to locate them in mapBindings. They are reset to null
        // once the references are held.
        this.header.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingIndicator = (android.widget.ProgressBar) bindings[2];
        this.loadingIndicator.setTag(null);
        this.retryText = (android.widget.TextView) bindings[4];
        this.retryText.setTag(null);
        this.emptyMessagesLayout = (android.widget.LinearLayout) bindings[5];
        this.emptyMessagesLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListenerImpl(this, 1);
        // Leaves a single full-rebind bit, so the first executeBindings reads every LiveData and
        // attaches the click listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone is enough because every mask in
                // executeBindings (0x31, 0x32, 0x34, 0x38 and 0x20) contains it, so any smaller
                // pending bits are covered.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is set. This includes the all-ones starting value of mDirtyFlags,
        // which lasts until the constructor's invalidateAll replaces it with 0x20.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 8 is taken, as the model, and a value of another type makes the cast
        // throw ClassCastException. Any other id returns false so the caller can tell the variable
        // is not used here.
        boolean variableSet = true;
        if (8 == variableId) {
            setModel((MessagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are those passed to updateLiveDataRegistration in executeBindings. Case
        // 0 reacts to errorVisibility, 1 to messagesVisibility, 2 to emptyVisibility and 3 to
        // loadingVisibility, setting bits 0x1, 0x2, 0x4 and 0x8 in turn.
        switch (localFieldId) {
            case 0 :
                return onMessagesChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onUnreadChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onSendStateChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onMessagesChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelErrorVisibility, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks the bit. Returning true
        // lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUnreadChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelMessagesVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSendStateChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ModelLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change that arrives while the
        // views are being updated therefore sets fresh bits for the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelMessagesVisibilityGetValue = 0;
        MessagesViewModel model = mModel;
        int modelLoadingVisibilityGetValue = 0;
        int modelEmptyVisibilityGetValue = 0;
        int modelErrorVisibilityGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelMessagesVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelEmptyVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelErrorVisibility = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> modelLoadingVisibility = null;

        // Each inner mask joins one LiveData bit with the model bit 0x10 and the full-rebind bit
        // 0x20. For example, a new errorVisibility value gives 0x1 and enters only the 0x31
        // branch, while setModel's 0x10 enters all four.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.errorVisibility
                        modelErrorVisibility = model.getErrorVisibility();
                    }
                // Re-registering moves the observer to the new model's LiveData, or drops it when
                // passed null. safeUnbox then turns a missing or null value into 0, which is
                // View.VISIBLE.
                updateLiveDataRegistration(0, modelErrorVisibility);
                // read model.errorVisibility.getValue()
                modelErrorVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelErrorVisibility != null ? modelErrorVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.messagesVisibility
                        modelMessagesVisibility = model.getMessagesVisibility();
                    }
                updateLiveDataRegistration(1, modelMessagesVisibility);
                // read model.messagesVisibility.getValue()
                modelMessagesVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelMessagesVisibility != null ? modelMessagesVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.emptyVisibility
                        modelEmptyVisibility = model.getEmptyVisibility();
                    }
                updateLiveDataRegistration(2, modelEmptyVisibility);
                // read model.emptyVisibility.getValue()
                modelEmptyVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelEmptyVisibility != null ? modelEmptyVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.loadingVisibility
                        modelLoadingVisibility = model.getLoadingVisibility();
                    }
                updateLiveDataRegistration(3, modelLoadingVisibility);
                // read model.loadingVisibility.getValue()
                modelLoadingVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelLoadingVisibility != null ? modelLoadingVisibility.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The header's visibility follows errorVisibility, read through slot 0.
            this.header.setVisibility(modelErrorVisibilityGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.loadingIndicator.setVisibility(modelLoadingVisibilityGetValue);
        }
        // Only a full rebind attaches the listener, so a setModel call alone leaves it in place.
        // The listener still reaches the new model because handleClick reads mModel at tap time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.retryText.setOnClickListener(clickListener);
        }
        // The feed follows messagesVisibility and the empty state emptyVisibility (the two were
        // crossed, which hid the feed whenever it had messages).
        if ((dirtyFlags & 0x32L) != 0) {

            this.recyclerView.setVisibility(modelMessagesVisibilityGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.emptyMessagesLayout.setVisibility(modelEmptyVisibilityGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.errorVisibility
        flag 1 (0x2L): model.messagesVisibility
        flag 2 (0x4L): model.emptyVisibility
        flag 3 (0x8L): model.loadingVisibility
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
    @Override
    public void setModel(@Nullable MessagesViewModel Model) {
        // Sets bit 0x10, which every LiveData mask includes, so the next pass re-reads all four
        // properties from the new model. notifyPropertyChanged(8) reports the change of variable 8
        // to observers of this binding.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // model.reloadMessages()
        MessagesViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // sourceId is ignored because this binding creates a single listener. With no model set, a
        // tap does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.reloadMessages();
        }
    }
}
