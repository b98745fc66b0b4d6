/*
 * Typed wrapper for the view_credit_card_checkout layout, a CardView holding a ripple layout, a
 * logo image and three text views for the card's holder, expiry and mask. inflate creates the view
 * unattached, optionally adds it to the parent, and delegates to bind. bind resolves each child by
 * id in turn and throws on the first one missing, naming its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.RippleLayout;

public final class ViewCreditCardCheckoutBinding implements ViewBinding {
    @NonNull
    private final CardView mRootCard;
    @NonNull
    public final RippleLayout creditCardLayout;
    @NonNull
    public final TextView expireText;
    @NonNull
    public final TextView holderText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView maskText;

    private ViewCreditCardCheckoutBinding(@NonNull CardView rootCard, @NonNull RippleLayout creditCardLayout,
            @NonNull TextView expireText, @NonNull TextView holderText, @NonNull ImageView logoImage,
            @NonNull TextView maskText) {
        this.mRootCard = rootCard;
        this.creditCardLayout = creditCardLayout;
        this.expireText = expireText;
        this.holderText = holderText;
        this.logoImage = logoImage;
        this.maskText = maskText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return mRootCard;
    }

    @NonNull
    public static ViewCreditCardCheckoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is always false here, so inflate returns the card itself; attaching is left to
        // addView below.
        View root = inflater.inflate(R.layout.view_credit_card_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCreditCardCheckoutBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the message after the labelled block names the view
        // that was not found.
        int id;
        missingId: {
            // Checks run in the order ripple layout, expiry, holder, logo, mask; the first null
            // stops the search, so with both holder and logo absent, only userCardHolder is
            // reported.
            id = R.id.creditCardCardView;
            RippleLayout creditCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (creditCardLayout == null) {
                break missingId;
            }

            id = R.id.userCardExpire;
            TextView expireText = ViewBindings.findChildViewById(rootView, id);
            if (expireText == null) {
                break missingId;
            }

            id = R.id.userCardHolder;
            TextView holderText = ViewBindings.findChildViewById(rootView, id);
            if (holderText == null) {
                break missingId;
            }

            id = R.id.userCardLogo;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.userCardMask;
            TextView maskText = ViewBindings.findChildViewById(rootView, id);
            if (maskText == null) {
                break missingId;
            }

            // Reached only when all five children exist; the root is then cast to CardView, which
            // fails with ClassCastException for another root type.
            return new ViewCreditCardCheckoutBinding((CardView) rootView, creditCardLayout, expireText, holderText,
                    logoImage, maskText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
