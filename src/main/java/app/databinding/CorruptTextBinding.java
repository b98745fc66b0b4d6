/*
 * Wraps an already inflated layout whose root is a LinearLayout holding one required TextView, and
 * gives typed access to both. Because the constructor is private, bind is the only way to build an
 * instance.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class CorruptTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final TextView corruptText;
    @NonNull
    public final LinearLayout layout;

    private CorruptTextBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout layout,
            @NonNull TextView corruptText) {
        this.mRootLayout = rootLayout;
        this.layout = layout;
        this.corruptText = corruptText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mRootLayout;
    }

    @NonNull
    public static CorruptTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself doubles as the layout field, so getRoot() and layout return the same
            // object; a root that is not a LinearLayout fails here with a ClassCastException.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.tvCorruptText;
            TextView corruptText = ViewBindings.findChildViewById(rootView, id);
            if (corruptText == null) {
                break missingId;
            }

            return new CorruptTextBinding((LinearLayout) rootView, layout, corruptText);
        }
        // Reached only through the break, when id still holds the lookup that failed, so the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
