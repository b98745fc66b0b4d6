/*
 * Binds a swipe-card layout to a StyleSwipeViewModel whose ten LiveData values set view alphas and
 * visibilities. Each LiveData owns one dirty bit, 0x1 through 0x200. setViewModel raises 0x400 and
 * invalidateAll raises 0x800, and both bits are part of every value's mask, so either one re-reads
 * everything. executeBindings snapshots and clears the bits, re-reads and re-registers each
 * flagged LiveData, then pushes the values to their views. Two click listeners, created once,
 * report to handleClick, which picks the view model call by source id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dalvobex.member.R;
import gallery.directions.StyleSwipeViewModel;
import app.callback.ClickListenerImpl;

public class BraveViaViewBinding extends StyleSwipeBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Like rootLayout, this field and the three after it belong only to this class; the private
     * constructor fills them from slots 12, 15, 7 and 8.
     */
    @NonNull
    private final android.widget.TextView subtitleView;
    @NonNull
    private final android.widget.TextView actionView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    @NonNull
    private final android.widget.ImageView iconView;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x800. Bits 0x1 to
     * 0x200 follow the ten LiveData in the order of the onChangeField handlers, 0x400 marks a view
     * model change and 0x800 a full rebind.
     */
    private long mDirtyFlags = -1L;
    /**
     * Source id 1; it is attached to iconView and leads to advanceState.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 2; it is attached to actionView and leads to restartLoading.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public BraveViaViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 view slots, matching the bindings indices 0 to 29 used by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    @Override
    public final void handleClick(int sourceView, View callerView) {
        // sourceView is the id each ClickListenerImpl was built with; any other id falls through
        // and does nothing.
        switch(sourceView) {
            case 1: {
                StyleSwipeViewModel viewModel = this.viewModel;

                // Both cases read the view model at click time and skip the call if none is set.
                boolean _viewModelNotNull = viewModel != null;
                if (_viewModelNotNull) {
                    viewModel.advanceState();
                }
                break;
            }
            case 2: {
                StyleSwipeViewModel viewModel = this.viewModel;

                boolean _viewModelNotNull = viewModel != null;
                if (_viewModelNotNull) {
                    viewModel.restartLoading();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable StyleSwipeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x400 is inside every per-value mask from 0xc01 to 0xe00. A new view model therefore
            // makes the next pass re-read all ten LiveData and move each observer to the new
            // instance.
            mDirtyFlags |= 0x400L;
        }
        // 8 matches the variable id that setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are snapshotted and cleared under the lock; a LiveData change that arrives
            // mid-pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works against a single view model even if
        // setViewModel runs at the same time.
        StyleSwipeViewModel viewModel = this.viewModel;
        // Each update below is guarded by the same mask as the read that feeds it. The null and
        // zero defaults are therefore never pushed to a view whose bit is clear.
        LiveData<Float> viewModelSubtitleAlpha = null;
        LiveData<Float> viewModelFooterAlpha = null;
        LiveData<Integer> viewModelThanksVisibility = null;
        LiveData<Integer> viewModelSwipeButtonsVisibility = null;
        LiveData<Integer> viewModelLoadingVisibility = null;
        LiveData<Integer> viewModelAboutVisibility = null;
        LiveData<Integer> viewModelErrorVisibility = null;
        LiveData<Integer> viewModelComeBackLaterVisibility = null;
        LiveData<Integer> viewModelCardsVisibility = null;
        LiveData<Float> viewModelTitleAlpha = null;
        float viewModelSubtitleAlphaValue = 0.0f;
        float viewModelFooterAlphaValue = 0.0f;
        int viewModelThanksVisibilityValue = 0;
        int viewModelSwipeButtonsVisibilityValue = 0;
        int viewModelLoadingVisibilityValue = 0;
        int viewModelAboutVisibilityValue = 0;
        int viewModelErrorVisibilityValue = 0;
        int viewModelComeBackLaterVisibilityValue = 0;
        int viewModelCardsVisibilityValue = 0;
        float viewModelTitleAlphaValue = 0.0f;

        // 0xfff covers all twelve bits, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Each mask is the value's own bit plus 0xc00. For example, a subtitleAlpha change
            // sets 0x1; since 0x1 & 0xc01 is non-zero but 0x1 misses every other mask, only this
            // read runs.
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitleAlpha
                    viewModelSubtitleAlpha = viewModel.getSubtitleAlpha();
                }
                // Local field 0 now observes this LiveData, or nothing if it is null; a later
                // change comes back through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, viewModelSubtitleAlpha);
                // safeUnbox turns a missing LiveData or null value into 0.0f, so the view stays
                // fully transparent until a value is posted.
                viewModelSubtitleAlphaValue = ViewDataBinding.safeUnbox(viewModelSubtitleAlpha != null ? viewModelSubtitleAlpha.getValue() : null);
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    // read viewModel.footerAlpha
                    viewModelFooterAlpha = viewModel.getFooterAlpha();
                }
                updateLiveDataRegistration(1, viewModelFooterAlpha);
                viewModelFooterAlphaValue = ViewDataBinding.safeUnbox(viewModelFooterAlpha != null ? viewModelFooterAlpha.getValue() : null);
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                if (viewModel != null) {
                    // read viewModel.thanksVisibility
                    viewModelThanksVisibility = viewModel.getThanksVisibility();
                }
                updateLiveDataRegistration(2, viewModelThanksVisibility);
                // For visibilities, a missing value unboxes to 0, which is View.VISIBLE, so these
                // views show by default.
                viewModelThanksVisibilityValue = ViewDataBinding.safeUnbox(viewModelThanksVisibility != null ? viewModelThanksVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                if (viewModel != null) {
                    // read viewModel.swipeButtonsVisibility
                    viewModelSwipeButtonsVisibility = viewModel.getSwipeButtonsVisibility();
                }
                updateLiveDataRegistration(3, viewModelSwipeButtonsVisibility);
                viewModelSwipeButtonsVisibilityValue = ViewDataBinding.safeUnbox(viewModelSwipeButtonsVisibility != null ? viewModelSwipeButtonsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingVisibility
                    viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                }
                updateLiveDataRegistration(4, viewModelLoadingVisibility);
                viewModelLoadingVisibilityValue = ViewDataBinding.safeUnbox(viewModelLoadingVisibility != null ? viewModelLoadingVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                if (viewModel != null) {
                    // read viewModel.aboutVisibility
                    viewModelAboutVisibility = viewModel.getAboutVisibility();
                }
                updateLiveDataRegistration(5, viewModelAboutVisibility);
                viewModelAboutVisibilityValue = ViewDataBinding.safeUnbox(viewModelAboutVisibility != null ? viewModelAboutVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorVisibility
                    viewModelErrorVisibility = viewModel.getErrorVisibility();
                }
                updateLiveDataRegistration(6, viewModelErrorVisibility);
                viewModelErrorVisibilityValue = ViewDataBinding.safeUnbox(viewModelErrorVisibility != null ? viewModelErrorVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                if (viewModel != null) {
                    // read viewModel.comeBackLaterVisibility
                    viewModelComeBackLaterVisibility = viewModel.getComeBackLaterVisibility();
                }
                updateLiveDataRegistration(7, viewModelComeBackLaterVisibility);
                viewModelComeBackLaterVisibilityValue = ViewDataBinding.safeUnbox(viewModelComeBackLaterVisibility != null ? viewModelComeBackLaterVisibility.getValue() : null);
            }
            // cardsVisibility owns 0x100, so its mask is 0x100 | 0xc00 = 0xd00.
            if ((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cardsVisibility
                    viewModelCardsVisibility = viewModel.getCardsVisibility();
                }
                updateLiveDataRegistration(8, viewModelCardsVisibility);
                viewModelCardsVisibilityValue = ViewDataBinding.safeUnbox(viewModelCardsVisibility != null ? viewModelCardsVisibility.getValue() : null);
            }
            // titleAlpha owns 0x200, so its mask is 0x200 | 0xc00 = 0xe00.
            if ((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleAlpha
                    viewModelTitleAlpha = viewModel.getTitleAlpha();
                }
                updateLiveDataRegistration(9, viewModelTitleAlpha);
                viewModelTitleAlphaValue = ViewDataBinding.safeUnbox(viewModelTitleAlpha != null ? viewModelTitleAlpha.getValue() : null);
            }
        }
        // View.setAlpha is available only from API level 11, so older platforms skip every alpha
        // update.
        if ((dirtyFlags & 0xe00L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.headerLayout.setAlpha(viewModelTitleAlphaValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // entryPointLayout takes its alpha from titleAlpha and its visibility from
            // comeBackLaterVisibility, so each is updated under its own bit.
            this.headerLayout.setVisibility(viewModelComeBackLaterVisibilityValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // footerLayout follows errorVisibility, bit 0x40.
            this.footerLayout.setVisibility(viewModelErrorVisibilityValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // One about-panel value drives five views, so they always show and hide together.
            this.superLikeIcon.setVisibility(viewModelAboutVisibilityValue);
            this.rewindIcon.setVisibility(viewModelAboutVisibilityValue);
            this.subtitleView.setVisibility(viewModelAboutVisibilityValue);
            this.cardLayout.setVisibility(viewModelAboutVisibilityValue);
            this.emptyTextView.setVisibility(viewModelAboutVisibilityValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // cardContainer follows loadingVisibility, bit 0x10.
            this.cardContainer.setVisibility(viewModelLoadingVisibilityValue);
        }
        // Only invalidateAll raises 0x800, so the listeners are set on the first pass and after a
        // full invalidation. A new view model does not require them to be set again, because
        // handleClick reads it at click time.
        if ((dirtyFlags & 0x800L) != 0) {
            this.actionView.setOnClickListener(mCallback);
            this.iconView.setOnClickListener(mCallback2);
        }
        // swipeHintLayout takes its alpha from footerAlpha (0x2) here and its visibility from
        // thanksVisibility (0x4) below, each under its own bit.
        if ((dirtyFlags & 0xc02L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.swipeHintLayout.setAlpha(viewModelFooterAlphaValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.swipeHintLayout.setVisibility(viewModelThanksVisibilityValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // The four cards always share the cards visibility.
            this.firstCard.setVisibility(viewModelCardsVisibilityValue);
            this.secondCard.setVisibility(viewModelCardsVisibilityValue);
            this.thirdCard.setVisibility(viewModelCardsVisibilityValue);
            this.fourthCard.setVisibility(viewModelCardsVisibilityValue);
        }
        // emptyLayout's alpha follows subtitleAlpha, bit 0x1.
        if ((dirtyFlags & 0xc01L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.emptyLayout.setAlpha(viewModelSubtitleAlphaValue);
        }
        // For example, a swipeButtonsVisibility change sets 0x8, which reaches only mask 0xc08, so
        // these two icons are the only views updated.
        if ((dirtyFlags & 0xc08L) != 0) {
            this.emptyIcon.setVisibility(viewModelSwipeButtonsVisibilityValue);
            this.emptyIconAlt.setVisibility(viewModelSwipeButtonsVisibilityValue);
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
            // The flags are assigned rather than ORed, because 0x800 alone reaches every mask, so
            // dropping the other bits loses nothing.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; slots 0 to 9 map
        // one-to-one onto bits 0x1 through 0x200.
        switch (localFieldId) {
            case 0 :
                return onChangeField0((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeField1((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeField2((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeField3((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeField4((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeField5((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeField6((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeField7((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeField8((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeField9((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        // Slots outside 0 to 9 report no change.
        return false;
    }
    private boolean onChangeField0(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelSubtitleAlpha, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the bit; returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeField1(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelFooterAlpha, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x2L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeField2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelThanksVisibility, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x4L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeField3(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSwipeButtonsVisibility, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x8L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeField4(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x10L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeField5(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAboutVisibility, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x20L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeField6(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelErrorVisibility, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x40L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeField7(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelComeBackLaterVisibility, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
                this.mDirtyFlags |= 0x80L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeField8(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCardsVisibility, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
                // 0x100 reaches only mask 0xd00, so this change rebinds just the four cards.
                this.mDirtyFlags |= 0x100L;
        }
        return true;
        }
        return false;
    }
    private boolean onChangeField9(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelTitleAlpha, int fieldId) {
        if (fieldId == 0) {
        synchronized(this) {
                // 0x200 reaches only mask 0xe00, which updates headerLayout's alpha and nothing
                // else.
                this.mDirtyFlags |= 0x200L;
        }
        return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((StyleSwipeViewModel) variable);
        }
        else {
            // Any other variable id is declined and reported as false.
            variableSet = false;
        }
        return variableSet;
    }

    private BraveViaViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observed LiveData slots, matching the ids 0 to 9 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 10
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[29]
            , (android.widget.LinearLayout) bindings[18]
            , (com.dalvobex.member.ui.dashboard.mystyle.styleswipes.StyleSwipeCard) bindings[4]
            , (com.dalvobex.member.ui.dashboard.mystyle.styleswipes.StyleSwipeCard) bindings[3]
            , (com.dalvobex.member.ui.dashboard.mystyle.styleswipes.StyleSwipeCard) bindings[2]
            , (com.dalvobex.member.ui.dashboard.mystyle.styleswipes.StyleSwipeCard) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.view.View) bindings[25]
            );
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.superLikeIcon.setTag(null);
        this.rewindIcon.setTag(null);
        this.cardContainer.setTag(null);
        // The views kept only in this class are cast from their slots here, after the superclass
        // has received the rest.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[12];
        this.subtitleView.setTag(null);
        this.actionView = (android.widget.TextView) bindings[15];
        this.actionView.setTag(null);
        this.cardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.cardLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[8];
        this.iconView.setTag(null);
        this.swipeHintLayout.setTag(null);
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.thirdCard.setTag(null);
        this.fourthCard.setTag(null);
        this.emptyTextView.setTag(null);
        this.emptyLayout.setTag(null);
        this.emptyIcon.setTag(null);
        this.emptyIconAlt.setTag(null);
        // Lets this binding be found again later from its root view.
        setRootTag(root);
        // listeners
        mCallback = new ClickListenerImpl(this, 2);
        mCallback2 = new ClickListenerImpl(this, 1);
        // Raises 0x800 so the first pass reads every value and attaches both listeners.
        invalidateAll();
    }

    static {
        sIncludes = null;
        // These ids fill slots 19 to 29 by lookup; the lower slots are located through their
        // layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_guideline, 19);
        sViewsWithIds.put(R.id.button_top_guideline, 20);
        sViewsWithIds.put(R.id.middle_guideline1, 21);
        sViewsWithIds.put(R.id.middle_guideline2, 22);
        sViewsWithIds.put(R.id.linearLayout, 23);
        sViewsWithIds.put(R.id.about_top_guideline, 24);
        sViewsWithIds.put(R.id.view, 25);
        sViewsWithIds.put(R.id.imageView3, 26);
        sViewsWithIds.put(R.id.imageView4, 27);
        sViewsWithIds.put(R.id.imageView7, 28);
        sViewsWithIds.put(R.id.request_trunk_button, 29);
    }
}
