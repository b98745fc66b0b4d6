/*
 * Wraps a message-part layout whose only required child is the message TextView, under a
 * LinearLayout root. inflate builds the view unattached, attaches it only on request and then
 * calls bind. bind fails with the missing view's resource name if the text view is absent.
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

public final class MessagePartTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView messageText;

    private MessagePartTextBinding(
            @NonNull LinearLayout root,
            @NonNull TextView messageText
    ) {
        this.root = root;
        this.messageText = messageText;
    }

    @NonNull
    public static MessagePartTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach set to false lets the inflater take layout params from
        // parent, while adding the view is left to the check below. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(
                R.layout.aa_message_part_text,
                parent,
                false
        );

        if (attachToParent) {
            parent.addView(root);
        }

        return MessagePartTextBinding.bind(root);
    }

    @NonNull
    public static MessagePartTextBinding bind(@NonNull View rootView) {
        // With a single lookup, the message is built right where it fails, so no labeled block is
        // needed.
        int id = R.id.messagingText;
        TextView messageText = ViewBindings.findChildViewById(rootView, id);
        if (messageText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new MessagePartTextBinding(
                (LinearLayout) rootView,
                messageText
        );
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
