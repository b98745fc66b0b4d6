/*
 * Abstract binding shape for a layout that combines an action button, a container, a scroll view,
 * an error view and four included sub-bindings. Its bindable variable is a
 * ConfirmPreviewViewModel. A concrete subclass passes every view and sub-binding through the
 * constructor and implements setModel; this type only stores the references.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.checkout.ConfirmPreviewViewModel;

import com.dalvobex.member.util.view.ErrorView;

public abstract class ErrorStateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton2;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ItemHeaderBinding header;

  @NonNull
  public final StylingFeeBinding title;

  @NonNull
  public final PaymentMethodItemBinding body;

  @NonNull
  public final ShippingAddressBinding footer;

  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final ErrorView errorView2;

  /**
   * Protected so that the subclass implementing setModel can store the model here for its bindings
   * to read.
   */
  @Bindable
  protected ConfirmPreviewViewModel mModel;

  protected ErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton2, LinearLayout container, ItemHeaderBinding header,
      StylingFeeBinding title, PaymentMethodItemBinding body, ShippingAddressBinding footer,
      NestedScrollView scrollView2, ErrorView errorView2) {
    // _localFieldCount tells the base binding how many observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton2 = actionButton2;
    this.container = container;
    this.header = header;
    this.title = title;
    this.body = body;
    this.footer = footer;
    this.scrollView2 = scrollView2;
    this.errorView2 = errorView2;
  }

  public abstract void setModel(@Nullable ConfirmPreviewViewModel model);
}
