/*
 * Typed wrapper for the item_trunk_alterations layout, a LinearLayout root with one required
 * TextView. inflate builds the view unattached, adds it to the parent when asked, then calls bind.
 * bind looks the text view up and throws a NullPointerException naming its resource id if it is
 * absent.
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

public final class ItemTrunkAlterationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRootView;
    @NonNull
    public final TextView alterationsInfo;

    private ItemTrunkAlterationsBinding(@NonNull LinearLayout rootView, @NonNull TextView alterationsInfo) {
        this.mRootView = rootView;
        this.alterationsInfo = alterationsInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRootView;
    }

    @NonNull
    public static ItemTrunkAlterationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself rather than the
        // parent, which bind needs; attachment is then done by addView.
        View root = inflater.inflate(R.layout.item_trunk_alterations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrunkAlterationsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.trunk_product_alterations_info;
            TextView alterationsInfo = ViewBindings.findChildViewById(rootView, id);
            if (alterationsInfo == null) {
                break missingId;
            }

            return new ItemTrunkAlterationsBinding((LinearLayout) rootView, alterationsInfo);
        }
        // Reached only via the break, where id still names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
