/*
 * Typed wrapper over an already inflated gift card view. bind looks up a balance text, a logo
 * image, a title text and a card layout inside a LinearLayout root, and fails fast if any of them
 * is absent. Only bind is offered, so the caller inflates the layout itself.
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

public final class GiftCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final RelativeLayout cardLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView titleText;

    private GiftCardBinding(@NonNull LinearLayout mRootLayout, @NonNull TextView balanceText,
            @NonNull ImageView logoImage, @NonNull TextView titleText, @NonNull RelativeLayout cardLayout) {
        this.mRootLayout = mRootLayout;
        this.balanceText = balanceText;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.cardLayout = cardLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRootLayout;
    }

    @NonNull
    public static GiftCardBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; when a check breaks out of the labelled block,
        // it still names the missing view for the exception message.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first miss, so if both the balance and
            // logo views are absent, the error names only the balance id.
            id = R.id.dalvoBexGiftCardBalance;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.dalvoBexGiftCardLogo;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.dalvoBexGiftCardTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.dalvoBexGiftCardView;
            RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a wrong root type
            // surfaces after any missing-child error, not before it.
            return new GiftCardBinding((LinearLayout) rootView, balanceText, logoImage, titleText, cardLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
