/*
 * Holds typed references to a payment row: a LinearLayout root holding amount, card-ending, title
 * and undo text views, a logo image and a RelativeLayout. inflate creates the layout detached,
 * attaches it on request and passes it to bind. bind looks up the six children in a fixed order,
 * assigning id before each search. The first missing one ends the labelled block and throws a
 * NullPointerException naming that id, so the constructor runs only when all six exist.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class GiftCardPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountToUseTextView;

  @NonNull
  public final TextView cardEndingTextView;

  @NonNull
  public final RelativeLayout giftCardView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView undoButton;

  private GiftCardPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountToUseTextView, @NonNull TextView cardEndingTextView,
      @NonNull ImageView logoImageView, @NonNull TextView titleTextView,
      @NonNull RelativeLayout giftCardView, @NonNull TextView undoButton) {
    this.rootView = rootView;
    this.amountToUseTextView = amountToUseTextView;
    this.cardEndingTextView = cardEndingTextView;
    this.logoImageView = logoImageView;
    this.titleTextView = titleTextView;
    this.giftCardView = giftCardView;
    this.undoButton = undoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so bind receives the inflated root. Attaching is done afterwards by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.checkout_ngc_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCardPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amountToUseTextView;
      TextView amountToUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountToUseTextView == null) {
        break missingId;
      }

      id = R.id.cardEndingTextView;
      TextView cardEndingTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardEndingTextView == null) {
        break missingId;
      }

      // The logo, title and card view ids do not match their field names, so renaming a field does
      // not change which id is looked up.
      id = R.id.nordstromGiftCardLogo;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.nordstromGiftCardTitle;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.nordstromGiftCardView;
      // The same view is exposed as giftCardView, typed as a RelativeLayout, which must match the
      // layout or a ClassCastException follows.
      RelativeLayout giftCardView = ViewBindings.findChildViewById(rootView, id);
      if (giftCardView == null) {
        break missingId;
      }

      id = R.id.undoButton;
      TextView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which puts giftCardView after titleTextView,
      // unlike the field declaration order. Swapping two TextView arguments would compile but bind
      // the wrong views.
      return new GiftCardPaymentBinding((LinearLayout) rootView, amountToUseTextView,
          cardEndingTextView, logoImageView, titleTextView, giftCardView, undoButton);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
