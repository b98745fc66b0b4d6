/*
 * Binds a ProductItem to a product row through seven observed LiveData values: two names, two
 * visibility values, and three price strings formatted through string resources. Each LiveData has
 * a numbered slot and dirty bit, and setViewModel or invalidateAll set the bits that force all
 * slots to be read again. executeBindings snapshots and clears the bits, fetches and re-registers
 * only the changed LiveData, and formats the price texts. It then sets texts and visibilities on
 * the views. The three price LiveData come from the model's Price object, which is fetched once
 * per pass when any of them is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.productvariant.ProductItem;

import com.dalvobex.member.R;

public class ProductPriceBinding extends ProfileFieldsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null means every view is found through its binding tag, so the bindings array has exactly
   * seven entries, indices 0 to 6.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bits 0x1 to 0x40 stand for slots 0 to 6, 0x80 for a new view model and 0x100 for a full
   * rebind. The field is guarded by the lock on this.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  public ProductPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ProductPriceBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 7 is the number of LiveData slots handled by onFieldChange. The casts must match the
    // layout's view types at each index.
    super(bindingComponent, root, 7
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[1]
        );
    this.labelView.setTag(null);
    this.valueView.setTag(null);
    this.subtitleView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.detailView.setTag(null);
    this.containerLayout.setTag(null);
    this.hintView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x100; every mask in executeBindings contains it, so every view is refreshed.
        mDirtyFlags = 256L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 6 is the variable id for viewModel, the same id later given to notifyPropertyChanged. Other
    // ids return false so the caller knows they are not handled here.
    if (6 == variableId) {
      setViewModel((ProductItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ProductItem ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x80 appears in every slot mask, so a new model makes all seven LiveData be fetched and
      // registered again.
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration, and each case sets bit 1 <<
    // slot; for example, slot 5 sets 0x20.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onBadgeChanged((MutableLiveData<Integer>) object, fieldId);
      case 2 :
        return onSubtitleChanged((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onMarkdownChanged((MutableLiveData<Integer>) object, fieldId);
      case 4 :
        return onVisibilityChanged((MutableLiveData<Integer>) object, fieldId);
      case 5 :
        return onCurrentPriceChanged((MutableLiveData<String>) object, fieldId);
      case 6 :
        return onOriginalPriceChanged((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onTitleChanged(MutableLiveData<String> ViewModelTitle, int fieldId) {
    // fieldId 0 means the LiveData value changed; true asks the base class to rebind. The other
    // six handlers differ only in their bit.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onBadgeChanged(MutableLiveData<Integer> ViewModelBadge, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onSubtitleChanged(MutableLiveData<String> ViewModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onMarkdownChanged(MutableLiveData<Integer> priceMarkdownData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onVisibilityChanged(MutableLiveData<Integer> ViewModelVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onCurrentPriceChanged(MutableLiveData<String> priceCurrentPriceData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onOriginalPriceChanged(MutableLiveData<String> priceOriginalPriceData, int fieldId) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing the flags under one lock keeps a change made during this pass from
      // being lost; it just sets new bits for another pass.
      mDirtyFlags = 0;
    }
    int viewModelVisibility = 0;
    java.lang.Integer priceMarkdownDataGetValue = null;
    java.lang.String priceCurrentPriceDataGetValue = null;
    java.lang.String viewModelTitleGetValue = null;
    ProductItem viewModel = this.viewModel;
    int viewModelBadgeGetValue = 0;
    java.lang.String priceOriginalPriceDataGetValue = null;
    java.lang.String viewModelSubtitleGetValue = null;
    LiveData<java.lang.String> priceCurrentPriceData = null;
    java.lang.String priceMarkdownDataAndroidStringProductDetailsPriceMarkdownGetString0 = null;
    java.lang.String priceCurrentPriceDataAndroidStringProductDetailsPriceCurrentGetString0 = null;
    java.lang.String priceOriginalPriceDataAndroidStringProductDetailsPriceOriginalGetString1 = null;
    LiveData<java.lang.String> viewModelTitle = null;
    LiveData<java.lang.String> viewModelSubtitle = null;
    ProductItem.ProductItemFactory.Price price = null;
    LiveData<java.lang.Integer> priceMarkdownData = null;
    LiveData<java.lang.Integer> viewModelBadge = null;
    LiveData<java.lang.Integer> viewModelVisibility1 = null;
    LiveData<java.lang.String> priceOriginalPriceData = null;

    // 0x1ff covers all nine bits, so the reads are skipped only when nothing is dirty.
    if ((dirtyFlags & 0x1ffL) != 0) {


        // 0x181 is 0x100 | 0x80 | 0x1. Slot 0 reads getVendorName, and its value later becomes
        // valueView's text.
        if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getVendorName();
                }
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility1 = viewModel.getItemVisibility();
                }
                updateLiveDataRegistration(1, viewModelVisibility1);


                // safeUnbox turns a null value into 0, so with no data containerLayout gets 0,
                // which is View.VISIBLE.
                if (viewModelVisibility1 != null) {
                    // read viewModel.visibility.getValue()
                    viewModelVisibility = ViewDataBinding.safeUnbox(viewModelVisibility1.getValue());
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getProductName();
                }
                updateLiveDataRegistration(2, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                }
        }
        // Slot 4, bit 0x10, reads getMarkdownVisibility; that one value sets the visibility of
        // both subtitleView and detailView.
        if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    // read viewModel.badgeId
                    viewModelBadge = viewModel.getMarkdownVisibility();
                }
                updateLiveDataRegistration(4, viewModelBadge);


                if (viewModelBadge != null) {
                    // read viewModel.badgeId.getValue()
                    viewModelBadgeGetValue = ViewDataBinding.safeUnbox(viewModelBadge.getValue());
                }
        }
        // 0x1e8 is 0x100 | 0x80 | 0x40 | 0x20 | 0x8, the union of the masks for slots 3, 5 and 6.
        // The Price object is read once here for all three nested blocks.
        if ((dirtyFlags & 0x1e8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.price
                    price = viewModel.getPrice();
                }


                if ((dirtyFlags & 0x188L) != 0) {

                        // With no price, the slot is registered with null and the value stays
                        // null.
                        if (price != null) {
                            // read viewModel.price.markdownData
                            priceMarkdownData = price.getMarkdownData();
                        }
                        updateLiveDataRegistration(3, priceMarkdownData);


                        if (priceMarkdownData != null) {
                            // read viewModel.price.markdownData.getValue()
                            priceMarkdownDataGetValue = priceMarkdownData.getValue();
                        }


                        // The string is formatted even when the value is null, and the result is
                        // only applied further down under the same 0x188 mask.
                        priceMarkdownDataAndroidStringProductDetailsPriceMarkdownGetString0 = subtitleView.getResources().getString(R.string.product_details_price_markdown, priceMarkdownDataGetValue);
                }
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (price != null) {
                            // read viewModel.price.currentPriceData
                            priceCurrentPriceData = price.getCurrentPriceData();
                        }
                        updateLiveDataRegistration(5, priceCurrentPriceData);


                        if (priceCurrentPriceData != null) {
                            // read viewModel.price.currentPriceData.getValue()
                            priceCurrentPriceDataGetValue = priceCurrentPriceData.getValue();
                        }


                        // Slot 5's current price is formatted with labelView's resources and later
                        // becomes labelView's text.
                        priceCurrentPriceDataAndroidStringProductDetailsPriceCurrentGetString0 = labelView.getResources().getString(R.string.product_details_price_current, priceCurrentPriceDataGetValue);
                }
                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (price != null) {
                            // read viewModel.price.originalPriceData
                            priceOriginalPriceData = price.getOriginalPriceData();
                        }
                        updateLiveDataRegistration(6, priceOriginalPriceData);


                        if (priceOriginalPriceData != null) {
                            // read viewModel.price.originalPriceData.getValue()
                            priceOriginalPriceDataGetValue = priceOriginalPriceData.getValue();
                        }


                        // Slot 6's original price is formatted and later becomes detailView's
                        // text.
                        priceOriginalPriceDataAndroidStringProductDetailsPriceOriginalGetString1 = detailView.getResources().getString(R.string.product_details_price_original, priceOriginalPriceDataGetValue);
                }
        }
    }
    // Each write reuses the mask of its read, so a view changes only when its source did.
    if ((dirtyFlags & 0x1a0L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, priceCurrentPriceDataAndroidStringProductDetailsPriceCurrentGetString0);
    }
    if ((dirtyFlags & 0x181L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, viewModelTitleGetValue);
    }
    if ((dirtyFlags & 0x188L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, priceMarkdownDataAndroidStringProductDetailsPriceMarkdownGetString0);
    }
    if ((dirtyFlags & 0x190L) != 0) {

        // Both views share the single visibility value from slot 4.
        this.subtitleView.setVisibility(viewModelBadgeGetValue);
        this.detailView.setVisibility(viewModelBadgeGetValue);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, priceOriginalPriceDataAndroidStringProductDetailsPriceOriginalGetString1);
    }
    if ((dirtyFlags & 0x182L) != 0) {

        this.containerLayout.setVisibility(viewModelVisibility);
    }
    if ((dirtyFlags & 0x184L) != 0) {

        // Slot 2 reads getProductName, and its value is shown in hintView.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, viewModelSubtitleGetValue);
    }
  }
}
