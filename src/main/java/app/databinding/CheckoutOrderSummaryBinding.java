/*
 * Holds typed references to the order summary layout's root LinearLayout and its two gift card
 * text views. inflate creates the layout unattached, adds it to the parent when asked, and
 * delegates to bind. bind finds both children in order and throws with the first missing one's
 * resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class CheckoutOrderSummaryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;


    @NonNull
    public final TextView giftCardAmountToUse;

    @NonNull
    public final TextView giftCardTitle;

    private CheckoutOrderSummaryBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView giftCardAmountToUse,
                                        @NonNull TextView giftCardTitle) {
        this.rootView = rootView;
        this.giftCardAmountToUse = giftCardAmountToUse;
        this.giftCardTitle = giftCardTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckoutOrderSummaryBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout is inflated with attachToRoot false so the layout root is what gets bound. A
        // null parent with attachToParent true fails at addView.
        View view = layoutInflater.inflate(R.layout.checkout_ngc_order_summary, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CheckoutOrderSummaryBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so the error after a break reports the right view.
        int id = R.id.giftCardAmountToUse;
        cannotFind:
        {
            TextView giftCardAmountToUse = ViewBindings.findChildViewById(view, R.id.giftCardAmountToUse);
            if (giftCardAmountToUse == null) {
                break cannotFind;
            }

            id = R.id.giftCardTitle;
            TextView giftCardTitle = ViewBindings.findChildViewById(view, R.id.giftCardTitle);
            if (giftCardTitle == null) {
                break cannotFind;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new CheckoutOrderSummaryBinding((LinearLayout) view, giftCardAmountToUse, giftCardTitle);
        }

        // This is reached only when a lookup returns null. For example, if the amount view is
        // found but the title is not, the message names the title's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
