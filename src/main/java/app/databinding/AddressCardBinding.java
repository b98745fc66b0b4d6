/*
 * Binds the address card layout to typed view references. inflate builds the view tree without
 * attaching it, optionally adds it to the parent, and hands it to bind. bind looks up nine
 * required child views by resource ID and wraps them, with the root card, in an immutable holder.
 * A missing child stops binding with an exception that names the absent ID, so the layout and this
 * lookup list must change together.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class AddressCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final LinearLayout addressCard;

  @NonNull
  public final TextView addressType;

  @NonNull
  public final TextView cityStateZip;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView recipientName;

  @NonNull
  public final TextView street;

  @NonNull
  public final TextView street2;

  private AddressCardBinding(@NonNull CardView rootView, @NonNull RelativeLayout actionContainer,
      @NonNull View actionDivider, @NonNull LinearLayout addressCard,
      @NonNull TextView addressType, @NonNull TextView cityStateZip,
      @NonNull TextView deleteButton, @NonNull TextView recipientName, @NonNull TextView street,
      @NonNull TextView street2) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.actionDivider = actionDivider;
    this.addressCard = addressCard;
    this.addressType = addressType;
    this.cityStateZip = cityStateZip;
    this.deleteButton = deleteButton;
    this.recipientName = recipientName;
    this.street = street;
    this.street2 = street2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout params. The view is
    // added by hand below so the method returns the inflated root rather than the parent. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_address_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so when a break leaves this block, id still
    // holds the lookup that failed and the message below can name it. Lookups stop at the first
    // missing view.
    missingId: {
      // Some field names drop the prefix their resource IDs carry; for example, actionContainer is
      // found under addressActionContainer.
      id = R.id.addressActionContainer;
      RelativeLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.addressActionDivider;
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.addressCard;
      LinearLayout addressCard = ViewBindings.findChildViewById(rootView, id);
      if (addressCard == null) {
        break missingId;
      }

      id = R.id.addressType;
      TextView addressType = ViewBindings.findChildViewById(rootView, id);
      if (addressType == null) {
        break missingId;
      }

      id = R.id.cityStateZip;
      TextView cityStateZip = ViewBindings.findChildViewById(rootView, id);
      if (cityStateZip == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.recipientName;
      TextView recipientName = ViewBindings.findChildViewById(rootView, id);
      if (recipientName == null) {
        break missingId;
      }

      id = R.id.street;
      TextView street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.street2;
      TextView street2 = ViewBindings.findChildViewById(rootView, id);
      if (street2 == null) {
        break missingId;
      }

      return new AddressCardBinding((CardView) rootView, actionContainer, actionDivider,
          addressCard, addressType, cityStateZip, deleteButton, recipientName, street, street2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
