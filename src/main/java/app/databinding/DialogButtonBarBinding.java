/*
 * Wraps an existing button bar view, exposing its cancel and save buttons. There is no inflate
 * method, so callers pass a view that is already inflated to bind. bind looks up both buttons in
 * order and throws with the missing one's resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class DialogButtonBarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSave;

    private DialogButtonBarBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnCancel,
            @NonNull Button btnSave
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogButtonBarBinding bind(@NonNull View view) {
        // id doubles as the lookup key and the error subject, so after a break it names the button
        // that was not found.
        int id = R.id.btnCancel;
        cannotMatch:
        {
            Button btnCancel = ViewBindings.findChildViewById(view, id);
            if (btnCancel == null) {
                break cannotMatch;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(view, id);
            if (btnSave == null) {
                break cannotMatch;
            }

            // The cast requires the root to be a LinearLayout.
            return new DialogButtonBarBinding((LinearLayout) view, btnCancel, btnSave);
        }

        // This runs only after a failed lookup. For example, it names btnSave when btnCancel was
        // found but btnSave was not.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
