/*
 * Wraps a styling-fee summary layout: two LinearLayout groups plus fee-value and total-price
 * TextViews, under a LinearLayout root. There is no inflate here, so callers pass an already
 * inflated view to bind. bind looks up the four children in order and throws naming the first
 * missing resource.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class StylingFeeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final LinearLayout feeInfo;
    @NonNull
    public final LinearLayout feeTitle;
    @NonNull
    public final TextView feeValue;
    @NonNull
    public final TextView totalPrice;

    /**
     * Parameter names carry a stylingFee prefix that the fields drop. The mapping is by position,
     * so the argument order in bind must match.
     */
    private StylingFeeBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout stylingFeeInfo,
            @NonNull LinearLayout stylingFeeTitle,
            @NonNull TextView stylingFeeValue,
            @NonNull TextView totalPrice
    ) {
        this.root = root;
        this.feeInfo = stylingFeeInfo;
        this.feeTitle = stylingFeeTitle;
        this.feeValue = stylingFeeValue;
        this.totalPrice = totalPrice;
    }

    @NonNull
    public static StylingFeeBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup goes to the one throw after this block. For example, with
        // stylingFeeInfo and stylingFeeTitle present but stylingFeeValue absent, id equals
        // stylingFeeValue's id at the break.
        missingId:
        {
            id = R.id.stylingFeeInfo;
            LinearLayout stylingFeeInfo = ViewBindings.findChildViewById(rootView, id);
            if (stylingFeeInfo == null) {
                break missingId;
            }
            id = R.id.stylingFeeTitle;
            LinearLayout stylingFeeTitle = ViewBindings.findChildViewById(rootView, id);
            if (stylingFeeTitle == null) {
                break missingId;
            }
            id = R.id.stylingFeeValue;
            TextView stylingFeeValue = ViewBindings.findChildViewById(rootView, id);
            if (stylingFeeValue == null) {
                break missingId;
            }
            id = R.id.totalPrice;
            TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
            if (totalPrice == null) {
                break missingId;
            }
            // The cast requires the bound layout's top view to be a LinearLayout; otherwise bind
            // throws ClassCastException.
            return new StylingFeeBinding(
                    (LinearLayout) rootView,
                    stylingFeeInfo,
                    stylingFeeTitle,
                    stylingFeeValue,
                    totalPrice
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
