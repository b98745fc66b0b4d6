/*
 * Declares the field set shared by the shipment screen's bindings: nested bindings for included
 * layouts plus a few direct views, all final and set once. A concrete subclass builds these
 * objects and passes them to the protected constructor, which forwards the binding component, root
 * and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.PictureButton;

public abstract class ShipmentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ProfileFieldsBinding paymentMethodsView;

  @NonNull
  public final PictureButton pictureButton;

  @NonNull
  public final ExpandableListBinding shipmentMethodsView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final DetailsRecyclerBinding radioButtons;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ProductImagesBinding headerView;

  @NonNull
  public final StylistAvatarBinding buttonsView;

  @NonNull
  public final SpinnerListBinding spinnerListView;

  /**
   * _localFieldCount goes straight to ViewDataBinding and fixes how many observable slots a
   * subclass can register.
   */
  protected ShipmentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileFieldsBinding paymentMethodsView, PictureButton pictureButton,
      ExpandableListBinding shipmentMethodsView, NestedScrollView scrollView,
      DetailsRecyclerBinding radioButtons, ErrorView errorView, ProductImagesBinding headerView,
      StylistAvatarBinding buttonsView, SpinnerListBinding spinnerListView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each reference is stored as given. The @NonNull annotations state a requirement on the
    // subclass and are not checked here.
    this.paymentMethodsView = paymentMethodsView;
    this.pictureButton = pictureButton;
    this.shipmentMethodsView = shipmentMethodsView;
    this.scrollView = scrollView;
    this.radioButtons = radioButtons;
    this.errorView = errorView;
    this.headerView = headerView;
    this.buttonsView = buttonsView;
    this.spinnerListView = spinnerListView;
  }
}
