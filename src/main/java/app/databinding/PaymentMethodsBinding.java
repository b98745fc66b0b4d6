/*
 * Binds the payment methods section, whose root must be a LinearLayout: bind looks up eighteen
 * children by id in a fixed order, stops at the first missing one and throws a
 * NullPointerException naming its resource. One child, redemptionView, is an included layout and
 * is wrapped in its own GiftCardBinding before the last lookup runs. The class offers only bind,
 * with no inflate, so callers supply an already inflated root.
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

/**
 * ViewBinding for the payment methods section.
 */
public final class PaymentMethodsBinding implements ViewBinding {
  /**
   * The section's top view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout NGCPaymentMethod;

  @NonNull
  public final TextView cardExpireDate;

  @NonNull
  public final ImageView cardLogo;

  @NonNull
  public final TextView cardMask;

  @NonNull
  public final TextView changeButton;

  @NonNull
  public final RelativeLayout creditCardView;

  @NonNull
  public final TextView employeeDiscountPercent;

  @NonNull
  public final TextView employeeDiscountTitle;

  @NonNull
  public final RelativeLayout employeeDiscountView;

  @NonNull
  public final RelativeLayout giftCardView;

  @NonNull
  public final ImageView noCardsButton;

  @NonNull
  public final ImageView noCardsImage;

  @NonNull
  public final RelativeLayout noCardsView;

  @NonNull
  public final RelativeLayout noteView;

  @NonNull
  public final TextView orderSummaryTitle;

  @NonNull
  public final RelativeLayout promotionsView;

  /**
   * Holds the nested binding for the included layout, not the View found under
   * R.id.redemptionView.
   */
  @NonNull
  public final GiftCardBinding redemptionView;

  @NonNull
  public final TextView undoEmployeeDiscount;

  /**
   * Private; only bind constructs it, after all eighteen lookups have succeeded.
   */
  private PaymentMethodsBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout NGCPaymentMethod, @NonNull TextView cardExpireDate,
      @NonNull ImageView cardLogo, @NonNull TextView cardMask, @NonNull TextView changeButton,
      @NonNull RelativeLayout creditCardView, @NonNull TextView employeeDiscountPercent,
      @NonNull TextView employeeDiscountTitle, @NonNull RelativeLayout employeeDiscountView,
      @NonNull RelativeLayout giftCardView, @NonNull ImageView noCardsButton,
      @NonNull ImageView noCardsImage, @NonNull RelativeLayout noCardsView,
      @NonNull RelativeLayout noteView, @NonNull TextView orderSummaryTitle,
      @NonNull RelativeLayout promotionsView, @NonNull GiftCardBinding redemptionView,
      @NonNull TextView undoEmployeeDiscount) {
    this.root = root;
    this.NGCPaymentMethod = NGCPaymentMethod;
    this.cardExpireDate = cardExpireDate;
    this.cardLogo = cardLogo;
    this.cardMask = cardMask;
    this.changeButton = changeButton;
    this.creditCardView = creditCardView;
    this.employeeDiscountPercent = employeeDiscountPercent;
    this.employeeDiscountTitle = employeeDiscountTitle;
    this.employeeDiscountView = employeeDiscountView;
    this.giftCardView = giftCardView;
    this.noCardsButton = noCardsButton;
    this.noCardsImage = noCardsImage;
    this.noCardsView = noCardsView;
    this.noteView = noteView;
    this.orderSummaryTitle = orderSummaryTitle;
    this.promotionsView = promotionsView;
    this.redemptionView = redemptionView;
    this.undoEmployeeDiscount = undoEmployeeDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaymentMethodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw, with id holding
    // the last id tried.
    missingId: {
      id = R.id.NGCPaymentMethod;
      LinearLayout NGCPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (NGCPaymentMethod == null) {
        break missingId;
      }

      id = R.id.cardExpireDate;
      TextView cardExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (cardExpireDate == null) {
        break missingId;
      }

      id = R.id.cardLogo;
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.cardMask;
      TextView cardMask = ViewBindings.findChildViewById(rootView, id);
      if (cardMask == null) {
        break missingId;
      }

      id = R.id.changeButton;
      TextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.creditCardView;
      RelativeLayout creditCardView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardView == null) {
        break missingId;
      }

      id = R.id.employeeDiscountPercent;
      TextView employeeDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (employeeDiscountPercent == null) {
        break missingId;
      }

      id = R.id.employeeDiscountTitle;
      TextView employeeDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (employeeDiscountTitle == null) {
        break missingId;
      }

      id = R.id.employeeDiscountView;
      RelativeLayout employeeDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (employeeDiscountView == null) {
        break missingId;
      }

      id = R.id.giftCardView;
      RelativeLayout giftCardView = ViewBindings.findChildViewById(rootView, id);
      if (giftCardView == null) {
        break missingId;
      }

      id = R.id.noCardsButton;
      ImageView noCardsButton = ViewBindings.findChildViewById(rootView, id);
      if (noCardsButton == null) {
        break missingId;
      }

      id = R.id.noCardsImage;
      ImageView noCardsImage = ViewBindings.findChildViewById(rootView, id);
      if (noCardsImage == null) {
        break missingId;
      }

      id = R.id.noCardsView;
      RelativeLayout noCardsView = ViewBindings.findChildViewById(rootView, id);
      if (noCardsView == null) {
        break missingId;
      }

      // The noteView field is read under an id whose name differs from the field's, so a layout
      // rename must be matched here.
      id = R.id.nordstromNoteView;
      RelativeLayout noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.orderSummaryTitle;
      TextView orderSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryTitle == null) {
        break missingId;
      }

      id = R.id.promotionsView;
      RelativeLayout promotionsView = ViewBindings.findChildViewById(rootView, id);
      if (promotionsView == null) {
        break missingId;
      }

      // Found as a plain View because it is the include's root; a null still takes the usual
      // missing-id path.
      id = R.id.redemptionView;
      View redemptionView = ViewBindings.findChildViewById(rootView, id);
      if (redemptionView == null) {
        break missingId;
      }
      // Wraps the include's root in a GiftCardBinding; the constructor receives this binding
      // rather than the raw view.
      GiftCardBinding binding_redemptionView = GiftCardBinding.bind(redemptionView);

      // Checked only after the include is bound, so it is the last view whose absence this method
      // reports.
      id = R.id.undoEmployeeDiscount;
      TextView undoEmployeeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (undoEmployeeDiscount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the section's top view is not a LinearLayout.
      return new PaymentMethodsBinding((LinearLayout) rootView, NGCPaymentMethod, cardExpireDate,
          cardLogo, cardMask, changeButton, creditCardView, employeeDiscountPercent,
          employeeDiscountTitle, employeeDiscountView, giftCardView, noCardsButton, noCardsImage,
          noCardsView, noteView, orderSummaryTitle, promotionsView, binding_redemptionView,
          undoEmployeeDiscount);
    }
    // Example: if noCardsImage is missing, NGCPaymentMethod through noCardsButton were found, id
    // is R.id.noCardsImage, the message names that resource, and the later views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
