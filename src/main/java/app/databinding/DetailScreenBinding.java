/*
 * Declares the abstract data-binding class for a scrolling product detail screen. Plain views such
 * as the text, action button, scroll view and error view sit beside six bindings for included
 * layouts, so callers reach nested views through those fields. A concrete subclass passes all of
 * them into the constructor and implements setViewModel for the bound
 * PreviewProductDetailsViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.PictureButton;

import app.trunk.ui.PreviewProductDetailsViewModel;

public abstract class DetailScreenBinding extends ViewDataBinding {
  /**
   * Fields typed as another binding class hold the included sub-layout's binding rather than a raw
   * view.
   */
  @NonNull
  public final ProfileFieldsBinding profileFields;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final PictureButton actionButton;

  @NonNull
  public final ExpandableListBinding expandableList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final DetailsRecyclerBinding detailsRecycler;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProductImagesBinding productImages;

  @NonNull
  public final StylistAvatarBinding stylistAvatar;

  @NonNull
  public final SpinnerListBinding spinnerList;

  @NonNull
  public final StyleSwapsBinding styleSwaps;

  /**
   * Null until setViewModel runs; the layout's expressions read this model.
   */
  @Bindable
  protected PreviewProductDetailsViewModel mViewModel;

  /**
   * Argument order differs from field order, so a subclass must pass views by this signature, not
   * by the field list.
   */
  protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileFieldsBinding profileFields, TextView detailText, PictureButton actionButton,
      ExpandableListBinding expandableList, NestedScrollView scrollView,
      DetailsRecyclerBinding detailsRecycler, ErrorView errorView, ProductImagesBinding productImages,
      StylistAvatarBinding stylistAvatar, SpinnerListBinding spinnerList,
      StyleSwapsBinding styleSwaps) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileFields = profileFields;
    this.detailText = detailText;
    this.actionButton = actionButton;
    this.expandableList = expandableList;
    this.scrollView = scrollView;
    this.detailsRecycler = detailsRecycler;
    this.errorView = errorView;
    this.productImages = productImages;
    this.stylistAvatar = stylistAvatar;
    this.spinnerList = spinnerList;
    this.styleSwaps = styleSwaps;
  }

  public abstract void setViewModel(@Nullable PreviewProductDetailsViewModel viewModel);

}
