/*
 * Holds typed references to the title and body text views of a footer layout. inflate builds the
 * layout unattached and passes its root to bind. bind looks up both views by id and throws an
 * error naming the first one missing, so a returned binding never has a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class HintFooterBinding implements ViewBinding {

    /**
     * bind casts the root view to LinearLayout, so a layout with any other root type fails with a
     * ClassCastException.
     */
    @NonNull
        private final android.widget.LinearLayout root;

    @NonNull
        public final TextView hintBody;
    @NonNull
        public final TextView hintTitle;

    private HintFooterBinding(
                    @NonNull android.widget.LinearLayout root,
                    @NonNull TextView hintBody,
                    @NonNull TextView hintTitle
        ){
                    this.root = root;
                    this.hintBody = hintBody;
                    this.hintTitle = hintTitle;
                }

    @Override
        @NonNull
        public android.widget.LinearLayout getRoot() {
        return root;
    }

    @NonNull
        public static HintFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so bind receives its root directly; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_hint_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
        public static HintFooterBinding bind(@NonNull View rootView) {
        int id;
        // hintBody is looked up first, so if both views are missing the error names hintBody.
        missingId: {
                    id = R.id.hintBody;
                    TextView hintBody = ViewBindings.findChildViewById(rootView, id);
                    if (hintBody == null) {
                        break missingId;
                    }

                    id = R.id.hintTitle;
                    TextView hintTitle = ViewBindings.findChildViewById(rootView, id);
                    if (hintTitle == null) {
                        break missingId;
                    }

                    return new HintFooterBinding((android.widget.LinearLayout) rootView, hintBody, hintTitle);
                }
        // id still holds the view whose lookup failed, and its resource name makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
