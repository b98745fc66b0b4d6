/*
 * Declares the abstract data-binding class for the swap details screen: a scroll view, action
 * button and error view beside five bindings for included sub-layouts, with setViewModel tying in
 * SwapDetailsViewModel. It holds the same set as the detail screen binding minus the text view,
 * avatar and style-swaps sections.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.PictureButton;

import app.dashboard.swap.SwapDetailsViewModel;

public abstract class ScrollableFormBinding extends ViewDataBinding {
  @NonNull
  public final ProfileFieldsBinding profileFields;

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
  public final SpinnerListBinding spinnerList;

  @Bindable
  protected SwapDetailsViewModel mViewModel;

  /**
   * Each view argument is stored once in a final field; the first three arguments go unchanged to
   * ViewDataBinding.
   */
  protected ScrollableFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileFieldsBinding profileFields, PictureButton actionButton,
      ExpandableListBinding expandableList, NestedScrollView scrollView,
      DetailsRecyclerBinding detailsRecycler, ErrorView errorView, ProductImagesBinding productImages,
      SpinnerListBinding spinnerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileFields = profileFields;
    this.actionButton = actionButton;
    this.expandableList = expandableList;
    this.scrollView = scrollView;
    this.detailsRecycler = detailsRecycler;
    this.errorView = errorView;
    this.productImages = productImages;
    this.spinnerList = spinnerList;
  }

  public abstract void setViewModel(@Nullable SwapDetailsViewModel viewModel);

}
