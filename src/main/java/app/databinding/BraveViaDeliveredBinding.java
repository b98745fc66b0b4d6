/*
 * Holds typed references to a delivered-item layout: three buttons, a button layout, and an
 * included sub-layout wrapped in its own binding. inflate builds the layout and hands it to bind.
 * bind looks up each required child by id in a fixed order and fails at the first one that is
 * absent. As a result, any binding it returns has all fields non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ButtonLayout;

public final class BraveViaDeliveredBinding implements ViewBinding {

    /**
     * bind casts the view it is given to LinearLayout, so a layout whose root is some other type
     * fails there with a ClassCastException.
     */
    @NonNull
        private final android.widget.LinearLayout root;

    @NonNull
        public final Button btnExchange;
    @NonNull
        public final Button btnKeep;
    @NonNull
        public final Button btnReturn;
    @NonNull
        public final ButtonLayout layoutDelivered;
    @NonNull
        public final BraveViaBinding braveViaView;

    private BraveViaDeliveredBinding(
                    @NonNull android.widget.LinearLayout root,
                    @NonNull Button btnExchange,
                    @NonNull Button btnKeep,
                    @NonNull Button btnReturn,
                    @NonNull ButtonLayout layoutDelivered,
                    @NonNull BraveViaBinding braveViaView
        ){
                    this.root = root;
                    this.btnExchange = btnExchange;
                    this.btnKeep = btnKeep;
                    this.btnReturn = btnReturn;
                    this.layoutDelivered = layoutDelivered;
                    this.braveViaView = braveViaView;
                }

    @Override
        @NonNull
        public android.widget.LinearLayout getRoot() {
        return root;
    }

    @NonNull
        public static BraveViaDeliveredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so bind always receives its root. Attaching is done by
        // hand when requested, which means parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.trunk_item_view_delivered, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
        public static BraveViaDeliveredBinding bind(@NonNull View rootView) {
        // Holds the id being searched so the failure path after the block can name it.
        int id;
        // A break leaves the block with id still set to the view that was not found; only a
        // complete set of lookups returns from inside.
        missingId: {
                    id = R.id.btn_exchange;
                    Button btnExchange = ViewBindings.findChildViewById(rootView, id);
                    if (btnExchange == null) {
                        break missingId;
                    }

                    id = R.id.btn_keep;
                    Button btnKeep = ViewBindings.findChildViewById(rootView, id);
                    if (btnKeep == null) {
                        break missingId;
                    }

                    id = R.id.btn_return;
                    Button btnReturn = ViewBindings.findChildViewById(rootView, id);
                    if (btnReturn == null) {
                        break missingId;
                    }

                    id = R.id.button_layout_delivered;
                    ButtonLayout layoutDelivered = ViewBindings.findChildViewById(rootView, id);
                    if (layoutDelivered == null) {
                        break missingId;
                    }

                    id = R.id.braveViaView;
                    // The included layout is found as a plain View and wrapped by
                    // BraveViaBinding.bind, which exposes its children as a nested binding.
                    View braveViaView = ViewBindings.findChildViewById(rootView, id);
                    if (braveViaView == null) {
                        break missingId;
                    }
                    // The nested binding runs its own lookups inside the included view, so a child
                    // missing there fails in BraveViaBinding.bind rather than here.
                    BraveViaBinding binding__braveViaView = BraveViaBinding.bind(braveViaView);

                    return new BraveViaDeliveredBinding((android.widget.LinearLayout) rootView, btnExchange,
                            btnKeep, btnReturn, layoutDelivered, binding__braveViaView);
                }
        // The numeric id is turned into its resource name, so a missing btn_keep is reported by
        // that name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is named. For example, if btn_exchange and
        // btn_return are both absent, only btn_exchange appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
