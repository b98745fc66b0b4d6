/*
 * Data binding for the product details screen. The constructor maps sixteen slots, including three
 * included layouts and a product images sub-binding, then schedules a first full bind. Each
 * LiveData change sets one dirty bit through onFieldChange, and setViewModel sets a bit that
 * refreshes every value. executeBindings snapshots the bits, re-reads only the matching values,
 * pushes them to the views, then runs the three nested bindings. The error view's retry click
 * calls reload on the current view model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;

public class ProductDetailBinding4 extends ProductDetailBinding3 implements app.callback.ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include map has one entry per binding slot. Slot 2 is the LinearLayout that holds
        // the three included layouts, and their bindings land in slots 12, 13 and 14 in the order
        // the layout names are listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2,
            new String[] {"component_product_info", "component_item_details", "component_care_guides"},
            new int[] {12, 13, 14},
            new int[] {com.dalvobex.member.R.layout.component_product_info,
                com.dalvobex.member.R.layout.component_item_details,
                com.dalvobex.member.R.layout.component_care_guides});
        // Only the image carousel (slot 11) and the card view (slot 15) are found by id. The other
        // views are located through their binding tags, which is why they get setTag(null) below
        // and these two do not.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalvobex.member.R.id.imageCarousel, 11);
        sViewsWithIds.put(com.dalvobex.member.R.id.myCardView, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    @NonNull
    private final com.dalvobex.member.util.view.LoadingView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ProductDetailBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 16 slots, indexed as in
        // the two static tables. The private constructor then casts each slot to its view or
        // binding type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProductDetailBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of local field ids, matching onFieldChange cases 0 to 12. The carousel
        // slot is wrapped with ProductImagesBinding.bind only when it was found; otherwise null is
        // passed.
        super(bindingComponent, root, 13
            , (ProfileFieldsBinding) bindings[12]
            , (ExpandableListBinding) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (DetailsRecyclerBinding) bindings[13]
            , (com.dalvobex.member.util.view.ErrorView) bindings[9]
            , bindings[11] != null ? ProductImagesBinding.bind((android.view.View) bindings[11]) : null
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.TextView) bindings[8]
            );
        // setContainedBinding links each included binding to this one as its container. The three
        // nested bindings are then also invalidated, checked for pending work, given the lifecycle
        // owner and executed together with this binding.
        setContainedBinding(this.headerSection);
        setContainedBinding(this.priceSection);
        // The binding tag is cleared once mapBindings has used it; the same is done for every
        // tag-located view below.
        this.title.setTag(null);
        this.image.setTag(null);
        setContainedBinding(this.detailsSection);
        this.errorView.setTag(null);
        this.subtitle.setTag(null);
        this.price.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.dalvobex.member.util.view.LoadingView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.note.setTag(null);
        // Stores this binding as the root view's tag, so the binding can be retrieved from the
        // root later.
        setRootTag(root);
        // listeners
        mCallback1 = new app.callback.ClickListenerImpl(this, 1);
        // Replaces the all-ones initial flag value with the one-shot flag and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4000 alone is enough for a full pass because
                // every read mask in executeBindings includes it, and it is the only bit that
                // installs the retry click.
                mDirtyFlags = 0x4000L;
        }
        // The nested bindings are invalidated as well, so they rebind all of their own values on
        // the same pass when executeBindings runs them at its end.
        headerSection.invalidateAll();
        detailsSection.invalidateAll();
        priceSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked first, under the lock. The nested bindings are asked
        // only when nothing is pending here, and the first one with work answers true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (detailsSection.hasPendingBindings()) {
            return true;
        }
        if (priceSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 8 is the same id that notifyPropertyChanged reports in setViewModel. A
            // value of another type throws ClassCastException in the cast. Any other id leaves
            // state untouched and returns false, telling the caller this layout has no such
            // variable.
            if (8 == variableId) {
                setViewModel((app.productdetails.ProductDetailsViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.productdetails.ProductDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2000 is part of every read mask in executeBindings. A new view model therefore
            // makes the next pass re-read all ten LiveData getters and move each observer
            // registration to the new objects.
            mDirtyFlags |= 0x2000L;
        }
        // notifyPropertyChanged tells listeners on this binding that variable 8 changed;
        // requestRebind then schedules the pass.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the same owner down lets the nested bindings observe their LiveData under the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        detailsSection.setLifecycleOwner(lifecycleOwner);
        priceSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an object was registered under. Ids 1, 3 to 6 and 8 to 12 come
        // from updateLiveDataRegistration in executeBindings, and ids 0, 2 and 7 are the nested
        // bindings. Each handler's effect is the bit it sets, looked up in the flag mapping at the
        // end; for example, case 1 sets 0x2, the errorVisibility bit. Returning true makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((DetailsRecyclerBinding) object, fieldId);
            case 1 :
                return onQuantityChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onFooterChanged((ExpandableListBinding) object, fieldId);
            case 3 :
                return onCountChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onColorTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onPriceChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onStockChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onHeaderChanged((ProfileFieldsBinding) object, fieldId);
            case 8 :
                return onVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onNoteTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onSizeTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onLabelChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onProgressChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(DetailsRecyclerBinding TitleRef, int fieldId) {
        // Local field 0 is detailsSection. Its bit 0x1 appears in no mask in executeBindings, so
        // its only effect is the rebind request, which runs executeBindingsOn(detailsSection)
        // again.
        switch (fieldId) {
            // Only fieldId 0 sets the bit; any other field id returns false, and no rebind is
            // requested.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onQuantityChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> QuantityRef, int fieldId) {
        // Local field 1 is the errorVisibility LiveData. Bit 0x2 reruns only the block that reads
        // it and the error view visibility update.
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
    private boolean onFooterChanged(ExpandableListBinding FooterRef, int fieldId) {
        // Local field 2 is priceSection. Like 0x1, bit 0x4 is in no read mask and only causes a
        // rebind pass.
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
    private boolean onCountChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> CountRef, int fieldId) {
        // Local field 3 is loadingVisibility; bit 0x8 updates the loading view's visibility.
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
    private boolean onColorTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ColorTextRef, int fieldId) {
        // Local field 4 is swatchColorName; bit 0x10 reformats the color string set on subtitle.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPriceChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> PriceRef, int fieldId) {
        // Local field 5 is swatchColorVisibility; bit 0x20 updates the visibility of title.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStockChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> StockRef, int fieldId) {
        // Local field 6 is dataVisibility; bit 0x40 toggles the scroll view in slot 1.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHeaderChanged(ProfileFieldsBinding HeaderRef, int fieldId) {
        // Local field 7 is headerSection. Bit 0x80 is in no read mask, like the other nested
        // binding bits.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> VisibilityRef, int fieldId) {
        // Local field 8 is swatchImageVisibility; bit 0x100 toggles image.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNoteTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> NoteTextRef, int fieldId) {
        // Local field 9 is swatchFallbackText; bit 0x200 resets the text of title.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSizeTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> SizeTextRef, int fieldId) {
        // Local field 10 is noteText; bit 0x400 reformats the note string.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLabelChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LabelRef, int fieldId) {
        // Local field 11 is sizeText; bit 0x800 reformats the size string set on price.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProgressChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> ProgressRef, int fieldId) {
        // Local field 12 is noteVisibility; bit 0x1000 toggles the LinearLayout in slot 7.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A LiveData change that lands while
            // views are being updated then sets a new bit and schedules another pass instead of
            // being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at its default, 0 or null. A missing view model or LiveData therefore
        // yields 0 (VISIBLE) for each visibility and null for each raw string.
        int viewModelErrorVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelErrorVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet = null;
        int viewModelLoadingVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet = null;
        app.productdetails.ProductDetailsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSwatchColorNameAndroidXLifecycleMutableLiveDataJavaLangString = null;
        java.lang.String viewModelSwatchColorNameJavaLangString = null;
        java.lang.String prodDetailsViewModelGetSwatchColorNameOrViewModelSwatchColorNameJavaLangObjectNullGetResourcesGetStringRStringBraveViaColorProdDetailsViewModelGetSwatchColorNameOrViewModelSwatchColorName = null;
        int viewModelSwatchColorVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSwatchColorVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet = null;
        int viewModelDataVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDataVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet = null;
        int viewModelSwatchImageVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSwatchImageVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet = null;
        java.lang.String viewModelSwatchFallbackText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSwatchFallbackTextAndroidXLifecycleMutableLiveDataJavaLangString = null;
        java.lang.String viewModelNoteTextJavaLangString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNoteTextAndroidXLifecycleMutableLiveDataJavaLangString = null;
        java.lang.String viewModelNoteTextJavaLangStringResourcesGetStringRViewBraveViaNoteViewModelNoteText = null;
        java.lang.String viewModelSizeTextJavaLangString = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSizeTextAndroidXLifecycleMutableLiveDataJavaLangString = null;
        java.lang.String viewModelSizeTextJavaLangStringResourcesGetStringRViewBraveViaSizeViewModelSizeText = null;
        int viewModelNoteVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNoteVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet = null;

        // 0x7f7a is the union of the ten read masks below. It leaves out 0x1, 0x4 and 0x80, the
        // nested binding bits, so a pass caused only by them skips every read. For example, 0x6002
        // | 0x6008 | … | 0x7000 gives 0x6000 plus the value bits 0x2 to 0x1000 except 0x4 and
        // 0x80, which is 0x7f7a.
        if ((dirtyFlags & 0x7f7aL) != 0) {


            // Each block fires on its own LiveData bit, on 0x2000 (new view model) or on 0x4000
            // (full invalidation). For example, a change to errorVisibility gives 0x2 & 0x6002 !=
            // 0, while a noteText change (0x400) skips this block.
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getErrorVisibility()
                        viewModelErrorVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet = viewModel.getErrorVisibility();
                    }
                    // Registration runs even when the getter result is null, which drops the
                    // observer held for slot 1. A non-null LiveData replaces the previous one, so
                    // its later value changes reach onFieldChange with id 1.
                    updateLiveDataRegistration(1, viewModelErrorVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet);


                    if (viewModelErrorVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet != null) {
                        // read viewModel.getErrorVisibility().getValue()
                        viewModelErrorVisibility = ViewDataBinding.safeUnbox(viewModelErrorVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet.getValue());
                    }
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoadingVisibility()
                        viewModelLoadingVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet = viewModel.getLoadingVisibility();
                    }
                    // Slot 3 watches loadingVisibility, with the same null and unboxing rules as
                    // slot 1.
                    updateLiveDataRegistration(3, viewModelLoadingVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet);


                    if (viewModelLoadingVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet != null) {
                        // read viewModel.getLoadingVisibility().getValue()
                        viewModelLoadingVisibility = ViewDataBinding.safeUnbox(viewModelLoadingVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet.getValue());
                    }
            }
            // The color name is formatted through a string resource using subtitle's resources, so
            // subtitle receives the formatted text rather than the raw name.
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSwatchColorName()
                        viewModelSwatchColorNameAndroidXLifecycleMutableLiveDataJavaLangString = viewModel.getSwatchColorName();
                    }
                    updateLiveDataRegistration(4, viewModelSwatchColorNameAndroidXLifecycleMutableLiveDataJavaLangString);


                    // A null LiveData or value leaves the name null, but the format call below
                    // still runs with that null argument.
                    if (viewModelSwatchColorNameAndroidXLifecycleMutableLiveDataJavaLangString != null) {
                        // read viewModel.getSwatchColorName().getValue()
                        viewModelSwatchColorNameJavaLangString = viewModelSwatchColorNameAndroidXLifecycleMutableLiveDataJavaLangString.getValue();
                    }


                    // read @string/trunk_item_color
                    prodDetailsViewModelGetSwatchColorNameOrViewModelSwatchColorNameJavaLangObjectNullGetResourcesGetStringRStringBraveViaColorProdDetailsViewModelGetSwatchColorNameOrViewModelSwatchColorName = subtitle.getResources().getString(R.string.trunk_item_color, viewModelSwatchColorNameJavaLangString);
            }
            // swatchColorVisibility drives title's visibility while swatchFallbackText (0x200)
            // drives its text, so the two update independently.
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSwatchColorVisibility()
                        viewModelSwatchColorVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet = viewModel.getSwatchColorVisibility();
                    }
                    updateLiveDataRegistration(5, viewModelSwatchColorVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet);


                    if (viewModelSwatchColorVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet != null) {
                        // read viewModel.getSwatchColorVisibility().getValue()
                        viewModelSwatchColorVisibility = ViewDataBinding.safeUnbox(viewModelSwatchColorVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet.getValue());
                    }
            }
            // dataVisibility goes to the NestedScrollView in slot 1.
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDataVisibility()
                        viewModelDataVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet = viewModel.getDataVisibility();
                    }
                    updateLiveDataRegistration(6, viewModelDataVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet);


                    if (viewModelDataVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet != null) {
                        // read viewModel.getDataVisibility().getValue()
                        viewModelDataVisibility = ViewDataBinding.safeUnbox(viewModelDataVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet.getValue());
                    }
            }
            // Registration id 8 here is a local field slot, separate from the variable id 8 used
            // by setVariable.
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSwatchImageVisibility()
                        viewModelSwatchImageVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet = viewModel.getSwatchImageVisibility();
                    }
                    updateLiveDataRegistration(8, viewModelSwatchImageVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet);


                    if (viewModelSwatchImageVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet != null) {
                        // read viewModel.getSwatchImageVisibility().getValue()
                        viewModelSwatchImageVisibility = ViewDataBinding.safeUnbox(viewModelSwatchImageVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet.getValue());
                    }
            }
            // swatchFallbackText is set on title as it is, without going through a string
            // resource.
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSwatchFallbackText()
                        viewModelSwatchFallbackTextAndroidXLifecycleMutableLiveDataJavaLangString = viewModel.getSwatchFallbackText();
                    }
                    updateLiveDataRegistration(9, viewModelSwatchFallbackTextAndroidXLifecycleMutableLiveDataJavaLangString);


                    if (viewModelSwatchFallbackTextAndroidXLifecycleMutableLiveDataJavaLangString != null) {
                        // read viewModel.getSwatchFallbackText().getValue()
                        viewModelSwatchFallbackText = viewModelSwatchFallbackTextAndroidXLifecycleMutableLiveDataJavaLangString.getValue();
                    }
            }
            // The note string is formatted with note's own resources. As with the color name, a
            // null noteText still goes through the format.
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNoteText()
                        viewModelNoteTextAndroidXLifecycleMutableLiveDataJavaLangString = viewModel.getNoteText();
                    }
                    updateLiveDataRegistration(10, viewModelNoteTextAndroidXLifecycleMutableLiveDataJavaLangString);


                    if (viewModelNoteTextAndroidXLifecycleMutableLiveDataJavaLangString != null) {
                        // read viewModel.getNoteText().getValue()
                        viewModelNoteTextJavaLangString = viewModelNoteTextAndroidXLifecycleMutableLiveDataJavaLangString.getValue();
                    }


                    // read @string/trunk_item_note
                    viewModelNoteTextJavaLangStringResourcesGetStringRViewBraveViaNoteViewModelNoteText = note.getResources().getString(R.string.trunk_item_note, viewModelNoteTextJavaLangString);
            }
            // The size text is formatted here and, in the update phase, set on the price view.
            if ((dirtyFlags & 0x6800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSizeText()
                        viewModelSizeTextAndroidXLifecycleMutableLiveDataJavaLangString = viewModel.getSizeText();
                    }
                    updateLiveDataRegistration(11, viewModelSizeTextAndroidXLifecycleMutableLiveDataJavaLangString);


                    if (viewModelSizeTextAndroidXLifecycleMutableLiveDataJavaLangString != null) {
                        // read viewModel.getSizeText().getValue()
                        viewModelSizeTextJavaLangString = viewModelSizeTextAndroidXLifecycleMutableLiveDataJavaLangString.getValue();
                    }


                    // read @string/trunk_item_size
                    viewModelSizeTextJavaLangStringResourcesGetStringRViewBraveViaSizeViewModelSizeText = price.getResources().getString(R.string.trunk_item_size, viewModelSizeTextJavaLangString);
            }
            // 0x7000 is 0x1000 | 0x2000 | 0x4000; noteVisibility targets the LinearLayout in slot
            // 7.
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNoteVisibility()
                        viewModelNoteVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet = viewModel.getNoteVisibility();
                    }
                    updateLiveDataRegistration(12, viewModelNoteVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet);


                    if (viewModelNoteVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet != null) {
                        // read viewModel.getNoteVisibility().getValue()
                        viewModelNoteVisibility = ViewDataBinding.safeUnbox(viewModelNoteVisibilityAndroidXLifecycleMutableLiveDataJavaLangIntegerXGet.getValue());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6200L) != 0) {

            // Each view update below repeats the mask of the block that computed its value, so a
            // pass only touches views whose inputs changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelSwatchFallbackText);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            this.title.setVisibility(viewModelSwatchColorVisibility);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            this.image.setVisibility(viewModelSwatchImageVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            this.errorView.setVisibility(viewModelErrorVisibility);
        }
        // The retry listener is bound only when the one-shot bit 0x4000 is set, that is after
        // invalidateAll. mCallback1 is final and reads the view model at click time, so
        // setViewModel does not need to rebind it.
        if ((dirtyFlags & 0x4000L) != 0) {

            app.dialogs.RetryBindingAdapterKt.bindRetryClick(this.errorView, mCallback1);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, prodDetailsViewModelGetSwatchColorNameOrViewModelSwatchColorNameJavaLangObjectNullGetResourcesGetStringRStringBraveViaColorProdDetailsViewModelGetSwatchColorNameOrViewModelSwatchColorName);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // price receives the formatted size string built from sizeText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, viewModelSizeTextJavaLangStringResourcesGetStringRViewBraveViaSizeViewModelSizeText);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            this.mboundView1.setVisibility(viewModelDataVisibility);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            this.mboundView10.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            this.mboundView7.setVisibility(viewModelNoteVisibility);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.note, viewModelNoteTextJavaLangStringResourcesGetStringRViewBraveViaNoteViewModelNoteText);
        }
        // The nested bindings run on every pass, whatever bits were set, after this binding's own
        // updates; the 0x1, 0x4 and 0x80 bits depend on this.
        executeBindingsOn(headerSection);
        executeBindingsOn(detailsSection);
        executeBindingsOn(priceSection);
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        app.productdetails.ProductDetailsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read into a local once, so the null check and the reload call use the
        // same object. With no view model set, a retry click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.reload();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailsSection
        flag 1 (0x2L): viewModel.errorVisibility
        flag 2 (0x4L): priceSection
        flag 3 (0x8L): viewModel.loadingVisibility
        flag 4 (0x10L): viewModel.swatchColorName
        flag 5 (0x20L): viewModel.swatchColorVisibility
        flag 6 (0x40L): viewModel.dataVisibility
        flag 7 (0x80L): headerSection
        flag 8 (0x100L): viewModel.swatchImageVisibility
        flag 9 (0x200L): viewModel.swatchFallbackText
        flag 10 (0x400L): viewModel.noteText
        flag 11 (0x800L): viewModel.sizeText
        flag 12 (0x1000L): viewModel.noteVisibility
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
