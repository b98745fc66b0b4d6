/*
 * Holds typed references to an order summary block: price text for merchandise total, discounts,
 * styling credit, account credit, sales tax and total, plus a title. It also holds two sets of
 * alert views, plain and NoCards, each with a title, body and image, and two RelativeLayout alert
 * containers. Only bind is offered, so the caller must already have the inflated LinearLayout.
 * bind resolves all nineteen child views one after another, and the first missing one ends the
 * search with a NullPointerException naming it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class OrderSummaryBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot, which narrows the return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named orderSummary but found under the id NGCOrderSummary, so searching the layout for the
   * field name will not find it.
   */
  @NonNull
  public final LinearLayout orderSummary;

  /**
   * Account credit, styling credit and discounts each have a price TextView and a separate
   * LinearLayout field, so the row and its text are distinct references.
   */
  @NonNull
  public final TextView accountCreditPrice;

  @NonNull
  public final LinearLayout accountCreditView;

  @NonNull
  public final TextView alertBody;

  /**
   * The NoCards fields mirror alertBody, alertImage and alertTitle with their own ids. The two
   * alert sets are separate views, and setting one does not touch the other.
   */
  @NonNull
  public final TextView alertBodyNoCards;

  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final ImageView alertImageNoCards;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView alertTitleNoCards;

  @NonNull
  public final TextView discountsPrice;

  @NonNull
  public final LinearLayout discountsView;

  /**
   * exchangingAlertMessage and noCardsAlertMessage are the only RelativeLayout fields; the rest
   * are TextViews, ImageViews and LinearLayouts.
   */
  @NonNull
  public final RelativeLayout exchangingAlertMessage;

  @NonNull
  public final TextView merchandiseTotalPrice;

  @NonNull
  public final RelativeLayout noCardsAlertMessage;

  @NonNull
  public final TextView orderSummaryTitle;

  @NonNull
  public final TextView salesTaxPrice;

  @NonNull
  public final TextView stylingCreditPrice;

  @NonNull
  public final LinearLayout stylingCreditView;

  @NonNull
  public final TextView totalPrice;

  /**
   * Takes all nineteen views in the same order bind finds them. Because many parameters share a
   * type, swapping two of the same type would still compile but point fields at the wrong views.
   */
  private OrderSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout orderSummary, @NonNull TextView accountCreditPrice,
      @NonNull LinearLayout accountCreditView, @NonNull TextView alertBody,
      @NonNull TextView alertBodyNoCards, @NonNull ImageView alertImage,
      @NonNull ImageView alertImageNoCards, @NonNull TextView alertTitle,
      @NonNull TextView alertTitleNoCards, @NonNull TextView discountsPrice,
      @NonNull LinearLayout discountsView, @NonNull RelativeLayout exchangingAlertMessage,
      @NonNull TextView merchandiseTotalPrice, @NonNull RelativeLayout noCardsAlertMessage,
      @NonNull TextView orderSummaryTitle, @NonNull TextView salesTaxPrice,
      @NonNull TextView stylingCreditPrice, @NonNull LinearLayout stylingCreditView,
      @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.orderSummary = orderSummary;
    this.accountCreditPrice = accountCreditPrice;
    this.accountCreditView = accountCreditView;
    this.alertBody = alertBody;
    this.alertBodyNoCards = alertBodyNoCards;
    this.alertImage = alertImage;
    this.alertImageNoCards = alertImageNoCards;
    this.alertTitle = alertTitle;
    this.alertTitleNoCards = alertTitleNoCards;
    this.discountsPrice = discountsPrice;
    this.discountsView = discountsView;
    this.exchangingAlertMessage = exchangingAlertMessage;
    this.merchandiseTotalPrice = merchandiseTotalPrice;
    this.noCardsAlertMessage = noCardsAlertMessage;
    this.orderSummaryTitle = orderSummaryTitle;
    this.salesTaxPrice = salesTaxPrice;
    this.stylingCreditPrice = stylingCreditPrice;
    this.stylingCreditView = stylingCreditView;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSummaryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching, so on a break
    // it names the view that failed.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If both alertBody and totalPrice
      // are absent, only alertBody is reported, because the break happens before totalPrice is
      // tried.
      id = R.id.NGCOrderSummary;
      LinearLayout orderSummary = ViewBindings.findChildViewById(rootView, id);
      if (orderSummary == null) {
        break missingId;
      }

      id = R.id.accountCreditPrice;
      TextView accountCreditPrice = ViewBindings.findChildViewById(rootView, id);
      if (accountCreditPrice == null) {
        break missingId;
      }

      id = R.id.accountCreditView;
      LinearLayout accountCreditView = ViewBindings.findChildViewById(rootView, id);
      if (accountCreditView == null) {
        break missingId;
      }

      id = R.id.alertBody;
      TextView alertBody = ViewBindings.findChildViewById(rootView, id);
      if (alertBody == null) {
        break missingId;
      }

      id = R.id.alertBodyNoCards;
      TextView alertBodyNoCards = ViewBindings.findChildViewById(rootView, id);
      if (alertBodyNoCards == null) {
        break missingId;
      }

      id = R.id.alertImage;
      ImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.alertImageNoCards;
      ImageView alertImageNoCards = ViewBindings.findChildViewById(rootView, id);
      if (alertImageNoCards == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from com.talradex.R, so the view in the layout
      // must carry that same id value to be found.
      id = com.talradex.R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.alertTitleNoCards;
      TextView alertTitleNoCards = ViewBindings.findChildViewById(rootView, id);
      if (alertTitleNoCards == null) {
        break missingId;
      }

      id = R.id.discountsPrice;
      TextView discountsPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountsPrice == null) {
        break missingId;
      }

      id = R.id.discountsView;
      LinearLayout discountsView = ViewBindings.findChildViewById(rootView, id);
      if (discountsView == null) {
        break missingId;
      }

      id = R.id.exchangingAlertMessage;
      RelativeLayout exchangingAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (exchangingAlertMessage == null) {
        break missingId;
      }

      id = R.id.merchandiseTotalPrice;
      TextView merchandiseTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (merchandiseTotalPrice == null) {
        break missingId;
      }

      id = R.id.noCardsAlertMessage;
      RelativeLayout noCardsAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (noCardsAlertMessage == null) {
        break missingId;
      }

      id = R.id.orderSummaryTitle;
      TextView orderSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryTitle == null) {
        break missingId;
      }

      id = R.id.salesTaxPrice;
      TextView salesTaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (salesTaxPrice == null) {
        break missingId;
      }

      id = R.id.stylingCreditPrice;
      TextView stylingCreditPrice = ViewBindings.findChildViewById(rootView, id);
      if (stylingCreditPrice == null) {
        break missingId;
      }

      id = R.id.stylingCreditView;
      LinearLayout stylingCreditView = ViewBindings.findChildViewById(rootView, id);
      if (stylingCreditView == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Reaching here means all nineteen lookups returned a view. The cast to LinearLayout happens
      // only now, so a root of another type throws ClassCastException rather than the missing-view
      // error.
      return new OrderSummaryBinding((LinearLayout) rootView, orderSummary, accountCreditPrice,
          accountCreditView, alertBody, alertBodyNoCards, alertImage, alertImageNoCards, alertTitle,
          alertTitleNoCards, discountsPrice, discountsView, exchangingAlertMessage,
          merchandiseTotalPrice, noCardsAlertMessage, orderSummaryTitle, salesTaxPrice,
          stylingCreditPrice, stylingCreditView, totalPrice);
    }
    // getResourceName turns the saved id into a package:type/entry string. A missing
    // accountCreditView therefore gives a message ending in id/accountCreditView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
