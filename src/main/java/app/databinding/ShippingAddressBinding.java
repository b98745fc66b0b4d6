/*
 * View binding for a shipping-address block. Its LinearLayout root contains a name text, two
 * address-line texts, a city-state-zip text, an address container, a separate no-address container
 * and an arrow image. bind resolves all seven children by id, one after another, and builds the
 * binding only when every lookup succeeds. The first missing id stops the search and becomes part
 * of a NullPointerException message.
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
 * There is no inflate method, so the caller must inflate the layout itself or pass a view from an
 * enclosing layout to bind.
 */
public final class ShippingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressLine1TextView;

  @NonNull
  public final TextView addressLine2TextView;

  @NonNull
  public final TextView cityStateZipTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RelativeLayout noAddressView;

  @NonNull
  public final ImageView rightArrowShipping;

  @NonNull
  public final RelativeLayout shippingAddressView;

  private ShippingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressLine1TextView, @NonNull TextView addressLine2TextView,
      @NonNull TextView cityStateZipTextView, @NonNull TextView nameTextView,
      @NonNull RelativeLayout noAddressView, @NonNull ImageView rightArrowShipping,
      @NonNull RelativeLayout shippingAddressView) {
    this.rootView = rootView;
    this.addressLine1TextView = addressLine1TextView;
    this.addressLine2TextView = addressLine2TextView;
    this.cityStateZipTextView = cityStateZipTextView;
    this.nameTextView = nameTextView;
    this.noAddressView = noAddressView;
    this.rightArrowShipping = rightArrowShipping;
    this.shippingAddressView = shippingAddressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingAddressBinding bind(@NonNull View rootView) {
    int id;
    // The label block gives all seven failure checks a single exit rather than repeating the error
    // code after each one.
    missingId: {
      // Order matters only for reporting: with both nameTextView and noAddressView missing,
      // nameTextView is checked first and is the one named.
      id = R.id.addressLine1TextView;
      TextView addressLine1TextView = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1TextView == null) {
        break missingId;
      }

      id = R.id.addressLine2TextView;
      TextView addressLine2TextView = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2TextView == null) {
        break missingId;
      }

      id = R.id.cityStateZipTextView;
      TextView cityStateZipTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityStateZipTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.noAddressView;
      RelativeLayout noAddressView = ViewBindings.findChildViewById(rootView, id);
      if (noAddressView == null) {
        break missingId;
      }

      id = R.id.rightArrowShipping;
      ImageView rightArrowShipping = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowShipping == null) {
        break missingId;
      }

      id = R.id.shippingAddressView;
      RelativeLayout shippingAddressView = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind must receive the layout's LinearLayout root
      // itself.
      return new ShippingAddressBinding((LinearLayout) rootView, addressLine1TextView,
          addressLine2TextView, cityStateZipTextView, nameTextView, noAddressView,
          rightArrowShipping, shippingAddressView);
    }
    // getResourceName returns the package:type/entry form, so the message names the missing view
    // even though only its int id was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
