/*
 * View binding for a payment-method row with a LinearLayout root. The row holds card-number,
 * expiry and no-payment texts, a confirm-payment container and an arrow image. bind looks up these
 * five children by id in field order and wraps them together with the root, or throws for the
 * first one missing.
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

public final class PaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardNumberTextView;

  @NonNull
  public final RelativeLayout confirmPaymentView;

  @NonNull
  public final TextView expirationDateTextView;

  @NonNull
  public final TextView noPaymentView;

  @NonNull
  public final ImageView rightArrowPayment;

  private PaymentMethodItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardNumberTextView, @NonNull RelativeLayout confirmPaymentView,
      @NonNull TextView expirationDateTextView, @NonNull TextView noPaymentView,
      @NonNull ImageView rightArrowPayment) {
    this.rootView = rootView;
    this.cardNumberTextView = cardNumberTextView;
    this.confirmPaymentView = confirmPaymentView;
    this.expirationDateTextView = expirationDateTextView;
    this.noPaymentView = noPaymentView;
    this.rightArrowPayment = rightArrowPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the id that failed, which
    // skips the constructor and reaches the throw below.
    missingId: {
      id = R.id.cardNumberTextView;
      // findChildViewById searches the descendants of rootView, so a matching id outside this
      // subtree is not found.
      TextView cardNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextView == null) {
        break missingId;
      }

      id = R.id.confirmPaymentView;
      RelativeLayout confirmPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (confirmPaymentView == null) {
        break missingId;
      }

      id = R.id.expirationDateTextView;
      TextView expirationDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTextView == null) {
        break missingId;
      }

      id = R.id.noPaymentView;
      TextView noPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (noPaymentView == null) {
        break missingId;
      }

      id = R.id.rightArrowPayment;
      ImageView rightArrowPayment = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowPayment == null) {
        break missingId;
      }

      // All five children were found; the cast requires the passed root to be the layout's
      // LinearLayout, else ClassCastException.
      return new PaymentMethodItemBinding((LinearLayout) rootView, cardNumberTextView,
          confirmPaymentView, expirationDateTextView, noPaymentView, rightArrowPayment);
    }
    // For example, if noPaymentView is absent, id equals R.id.noPaymentView here and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
