/*
 * Binds an item detail screen to an ItemDetailsViewModel by observing fifteen of its LiveData
 * values and pushing them into texts, visibilities and a photo view. Each LiveData has one local
 * field slot from 0 to 14 and one dirty bit with the same index. Bit 15 (32768) marks a new view
 * model and bit 16 (65536) a full invalidation. Change callbacks only set bits; executeBindings
 * later reads and applies just the values whose masks match, and re-registers observers on
 * whatever view model is current. A click on the error view calls loadData on the model held at
 * click time.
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

import app.callback.ClickListenerImpl;
import app.itemdetails.ItemDetailsViewModel;
import app.util.BindingAdapters;
import com.dalvobex.member.R;
import com.dalvobex.member.data.model.Photo;
import com.dalvobex.member.util.view.CloudinaryImageView;
import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.LoadingView;

public class ItemDetailBinding extends ItemDetailsBinding implements ClickListenerImpl.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sViewIds = null;

    /**
     * Slots 15 to 17 are the three recycler views, found by id. Slots 0 to 14 are found by tag, so
     * the array has eighteen entries.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.detailsRecyclerView, 15);
        viewIdMap.put(R.id.careForClothingRecyclerView, 16);
        viewIdMap.put(R.id.outfitsRecyclerView, 17);
    }

    @NonNull
    private final LinearLayout careForClothingLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bits 0 to 14 follow the LiveData slots, 32768 is the view model and 65536 the full
     * invalidation, so 131071 covers all seventeen bits. Zero means no pass is pending.
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout detailsLayout;
    @NonNull
    private final LoadingView loadingView;
    @NonNull
    private final LinearLayout outfitsLayout;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout rootContainer;

    public ItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sViewIds, viewIdMap));
    }

    private ItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object bindings[]) {
        // The 15 passed on sizes the local field table to match slots 0 to 14, which
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 15, (RecyclerView) bindings[16], (CloudinaryImageView) bindings[2], (TextView) bindings[7], (TextView) bindings[10], (RecyclerView) bindings[15], (LinearLayout) bindings[5], (ErrorView) bindings[13], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[6], (RecyclerView) bindings[17], (TextView) bindings[4]);
        this.dirtyFlags = -1;
        // Clears the tags that mapBindings used to find views by slot. The three recycler views
        // were found by id and are left alone.
        this.photoView.setTag(null);
        this.retailPriceTextView.setTag(null);
        this.descriptionTextView.setTag(null);
        this.retailPriceView.setTag(null);
        this.errorView.setTag(null);
        this.itemNameTextView.setTag(null);
        this.markdownTextView.setTag(null);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.careForClothingLayout = (LinearLayout) bindings[11];
        this.careForClothingLayout.setTag(null);
        this.outfitsLayout = (LinearLayout) bindings[12];
        this.outfitsLayout.setTag(null);
        this.loadingView = (LoadingView) bindings[14];
        this.loadingView.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[9];
        this.detailsLayout.setTag(null);
        this.originalPriceTextView.setTag(null);
        this.vendorNameTextView.setTag(null);
        setRootTag(root);
        // This listener is attached to the error view only when the full-invalidation bit is
        // processed.
        this.clickListener = new ClickListenerImpl(this, 1);
        // Overwrites the -1 set above with 65536 so the first pass reads every value and attaches
        // the retry listener.
        invalidateAll();
    }

    /**
     * Uses the view model current at click time, so replacing the model needs no listener rebind.
     * With no model set, the click is dropped.
     */
    @Override
    public final void handleClick(int i, View view) {
        ItemDetailsViewModel itemDetailsViewModel = this.viewModel;
        boolean z = itemDetailsViewModel != null;
        if (z) {
            itemDetailsViewModel.loadData();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16, which every per-value mask includes, so one pass re-reads all
            // fifteen values and also reattaches the error view listener.
            this.dirtyFlags = 65536;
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
     * Routes a change from local field slot i to the method that sets that slot's bit. Slot
     * numbers are those passed to updateLiveDataRegistration in executeBindings: for example, slot
     * 1 is the value from getMarkdownVisible and slot 3 the one from getRetailPrice. A true result
     * lets the base class schedule a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return observeLoading((MutableLiveData) obj, i2);
            case 1:
                return observeEmptyState((MutableLiveData) obj, i2);
            case 2:
                return observeItemCount((MutableLiveData) obj, i2);
            case 3:
                return observeTitle((MutableLiveData) obj, i2);
            case 4:
                return observeSubtitle((MutableLiveData) obj, i2);
            case 5:
                return observeDescription((MutableLiveData) obj, i2);
            case 6:
                return observePrice((MutableLiveData) obj, i2);
            case 7:
                return observeVisibilityFlag((MutableLiveData) obj, i2);
            case 8:
                return observeFlagSelected((MutableLiveData) obj, i2);
            case 9:
                return observeCategory((MutableLiveData) obj, i2);
            case 10:
                return observeOutfitCount((MutableLiveData) obj, i2);
            case 11:
                return observeSizeIndex((MutableLiveData) obj, i2);
            case 12:
                return observePhoto((MutableLiveData) obj, i2);
            case 13:
                return observeNotes((MutableLiveData) obj, i2);
            case 14:
                return observeStatus((MutableLiveData) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Slot 0 holds getLoadingVisible. Only fieldId 0 sets bit 1 and returns true; any other id
     * returns false and leaves the mask alone. The same rule holds in every method below.
     */
    private boolean observeLoading(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 1 holds getMarkdownVisible and sets bit 2, which drives two views' visibility.
     */
    private boolean observeEmptyState(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 2 holds getDataVisible and sets bit 4, which drives the scroll view's visibility.
     */
    private boolean observeItemCount(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 3 holds getRetailPrice and sets bit 8, which drives the retail price text.
     */
    private boolean observeTitle(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 4 holds getDescription and sets bit 16.
     */
    private boolean observeSubtitle(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 5 holds getItemName and sets bit 32.
     */
    private boolean observeDescription(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 6 holds getMarkdown and sets bit 64, which drives the markdown text.
     */
    private boolean observePrice(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 7 holds getErrorVisible and sets bit 128, which drives the error view's visibility.
     */
    private boolean observeVisibilityFlag(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 8 holds getProductLinksVisible and sets bit 256, which drives the care-for-clothing
     * layout's visibility.
     */
    private boolean observeFlagSelected(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 9 holds getVendorName and sets bit 512.
     */
    private boolean observeCategory(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Slot 10 holds getDescriptionsVisible and sets bit 1024, which drives the details layout's
     * visibility.
     */
    private boolean observeOutfitCount(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Slot 11 holds getOutfitsVisible and sets bit 2048, which drives the outfits layout's
     * visibility.
     */
    private boolean observeSizeIndex(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Slot 12 holds getDefaultPhoto and sets bit 4096, which drives bindPhoto.
     */
    private boolean observePhoto(MutableLiveData<Photo> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Slot 13 holds getOriginalPrice and sets bit 8192, which drives the original price text.
     */
    private boolean observeNotes(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Slot 14 holds getRetailPriceVisible and sets bit 16384, which drives the retail price view's
     * visibility.
     */
    private boolean observeStatus(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        return true;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only variable id 8 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (8 != i) {
            return false;
        }
        setViewModel((ItemDetailsViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(@Nullable ItemDetailsViewModel itemDetailsViewModel) {
        this.viewModel = itemDetailsViewModel;
        synchronized (this) {
            // Bit 32768 is in every per-value mask, so the next pass re-reads all fifteen values
            // from the new model and moves each observer to its LiveData. The retry listener,
            // gated on 65536 alone, is not touched.
            this.dirtyFlags |= 32768;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        // Copies and clears the mask under the lock, so a change arriving while views are being
        // written queues another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemDetailsViewModel itemDetailsViewModel = this.viewModel;
        int loadingVisibility;
        int markdownVisibility;
        int contentVisibility;
        String retailPriceText;
        String description;
        String itemName;
        String markdownText;
        int errorVisibility;
        int careForClothingVisibility;
        String vendorName;
        int detailsVisibility;
        int outfitsVisibility;
        Photo photo;
        String originalPriceText;
        int retailPriceVisibility;
        // Skips every lookup when no known bit is set. The defaults in the else branch are then
        // never written, because each write below is guarded by the same masks as its lookup.
        if ((131071 & j) != 0) {
            // Each mask is the value's own bit plus 32768 and 65536; for example 98305 = 65536 +
            // 32768 + 1. A value is therefore re-read when it changes, when the model changes, or
            // on full invalidation.
            if ((98305 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getLoadingVisible();
                } else {
                    liveData = null;
                }
                // Points slot 0's observer at the current LiveData, or drops it when the model is
                // null, so a replaced model stops driving this view.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null or unset value into 0, which is View.VISIBLE. With no
                // view model, the loading view is therefore shown.
                loadingVisibility = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                loadingVisibility = 0;
            }
            if ((98306 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getMarkdownVisible();
                } else {
                    liveData = null;
                }
                // Shared by the markdown text and the original price text further down.
                updateLiveDataRegistration(1, liveData);
                markdownVisibility = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                markdownVisibility = 0;
            }
            if ((98308 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getDataVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                contentVisibility = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                contentVisibility = 0;
            }
            if ((98312 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getRetailPrice();
                } else {
                    liveData = null;
                }
                // String values fall back to null when there is no model or LiveData, and that
                // null is what setText receives below.
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    retailPriceText = (String) liveData.getValue();
                } else {
                    retailPriceText = null;
                }
            } else {
                retailPriceText = null;
            }
            if ((98320 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getDescription();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    description = (String) liveData.getValue();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((98336 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getItemName();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    itemName = (String) liveData.getValue();
                } else {
                    itemName = null;
                }
            } else {
                itemName = null;
            }
            if ((98368 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getMarkdown();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    markdownText = (String) liveData.getValue();
                } else {
                    markdownText = null;
                }
            } else {
                markdownText = null;
            }
            if ((98432 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getErrorVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                errorVisibility = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                errorVisibility = 0;
            }
            if ((98560 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getProductLinksVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                careForClothingVisibility = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                careForClothingVisibility = 0;
            }
            if ((98816 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getVendorName();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    vendorName = (String) liveData.getValue();
                } else {
                    vendorName = null;
                }
            } else {
                vendorName = null;
            }
            if ((99328 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getDescriptionsVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                detailsVisibility = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                detailsVisibility = 0;
            }
            if ((100352 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getOutfitsVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                outfitsVisibility = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                outfitsVisibility = 0;
            }
            // For example, a new default photo sets only 4096. 102400 & 4096 is nonzero, so only
            // this slot is read and only bindPhoto runs below.
            if ((102400 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getDefaultPhoto();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                if (liveData != null) {
                    photo = (Photo) liveData.getValue();
                } else {
                    photo = null;
                }
            } else {
                photo = null;
            }
            if ((106496 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getOriginalPrice();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                if (liveData != null) {
                    originalPriceText = (String) liveData.getValue();
                } else {
                    originalPriceText = null;
                }
            } else {
                originalPriceText = null;
            }
            // 114688 = 65536 + 32768 + 16384, so slot 14 alone controls the retail price view's
            // visibility.
            if ((114688 & j) != 0) {
                LiveData liveData;
                if (itemDetailsViewModel != null) {
                    liveData = itemDetailsViewModel.getRetailPriceVisible();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                retailPriceVisibility = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                retailPriceVisibility = 0;
            }
        } else {
            markdownVisibility = 0;
            outfitsVisibility = 0;
            detailsVisibility = 0;
            loadingVisibility = 0;
            retailPriceVisibility = 0;
            contentVisibility = 0;
            photo = null;
            retailPriceText = null;
            description = null;
            itemName = null;
            errorVisibility = 0;
            careForClothingVisibility = 0;
            markdownText = null;
            originalPriceText = null;
            vendorName = null;
        }
        // Each write uses its lookup's mask, so a view is updated only when one of its inputs was
        // just re-read.
        if ((102400 & j) != 0) {
            BindingAdapters.bindPhoto(this.photoView, photo);
        }
        if ((98312 & j) != 0) {
            TextViewBindingAdapter.setText(this.retailPriceTextView, retailPriceText);
        }
        if ((98320 & j) != 0) {
            TextViewBindingAdapter.setText(this.descriptionTextView, description);
        }
        if ((114688 & j) != 0) {
            this.retailPriceView.setVisibility(retailPriceVisibility);
        }
        if ((98432 & j) != 0) {
            this.errorView.setVisibility(errorVisibility);
        }
        // Attached only on full invalidation. No view-model bit is needed because handleClick
        // looks up the model when clicked.
        if ((65536 & j) != 0) {
            this.errorView.setOnClickListener(this.clickListener);
        }
        if ((98336 & j) != 0) {
            TextViewBindingAdapter.setText(this.itemNameTextView, itemName);
        }
        // One value shows or hides the markdown text and the original price text together.
        if ((98306 & j) != 0) {
            this.markdownTextView.setVisibility(markdownVisibility);
            this.originalPriceTextView.setVisibility(markdownVisibility);
        }
        if ((98368 & j) != 0) {
            TextViewBindingAdapter.setText(this.markdownTextView, markdownText);
        }
        // The slot 2 value hides or shows the whole scroll view, including everything inside it.
        if ((98308 & j) != 0) {
            this.scrollView.setVisibility(contentVisibility);
        }
        if ((98560 & j) != 0) {
            this.careForClothingLayout.setVisibility(careForClothingVisibility);
        }
        if ((100352 & j) != 0) {
            this.outfitsLayout.setVisibility(outfitsVisibility);
        }
        if ((98305 & j) != 0) {
            this.loadingView.setVisibility(loadingVisibility);
        }
        if ((99328 & j) != 0) {
            this.detailsLayout.setVisibility(detailsVisibility);
        }
        if ((106496 & j) != 0) {
            TextViewBindingAdapter.setText(this.originalPriceTextView, originalPriceText);
        }
        if ((98816 & j) != 0) {
            TextViewBindingAdapter.setText(this.vendorNameTextView, vendorName);
        }
    }
}
