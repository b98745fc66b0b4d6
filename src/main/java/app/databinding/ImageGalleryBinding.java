/*
 * Declares a data-binding type for a gallery layout with primary, secondary and zoom ImageViews
 * plus a thumbnail RecyclerView, paired with a ReferralViewModel. A subclass implements
 * setViewModel to supply the model held in mViewModel, which layout expressions can read because
 * the field is marked @Bindable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.referral.ReferralViewModel;

public abstract class ImageGalleryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final RecyclerView thumbnailList;

  @NonNull
  public final ImageView zoomImage;

  /**
   * Protected so the subclass's setViewModel can assign it; null until that setter is called.
   */
  @Bindable
  protected ReferralViewModel mViewModel;

  @SuppressWarnings("CheckResult")
  protected ImageGalleryBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView primaryImage, @NonNull ImageView secondaryImage,
      @NonNull RecyclerView thumbnailList, @NonNull ImageView zoomImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.thumbnailList = thumbnailList;
    this.zoomImage = zoomImage;
  }

  public abstract void setViewModel(@Nullable ReferralViewModel viewModel);
}
