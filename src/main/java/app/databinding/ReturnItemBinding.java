/*
 * Wraps the return-method row: a feedback-update button plus an included item view, under a
 * LinearLayout root. inflate creates the row unattached, adds it to parent when asked and
 * delegates to bind. bind verifies both children and wraps the included view in its own
 * BraveViaBinding, so the inner views are typed too.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class ReturnItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final Button updateFeedbackButton;
    @NonNull
    public final BraveViaBinding braveViaView;

    /**
     * The parameter buttonUpdateFeedback fills the field updateFeedbackButton. The match is by
     * position, so the argument order in bind must stay aligned.
     */
    private ReturnItemBinding(
            @NonNull LinearLayout root,
            @NonNull Button buttonUpdateFeedback,
            @NonNull BraveViaBinding braveViaView
    ) {
        this.root = root;
        this.updateFeedbackButton = buttonUpdateFeedback;
        this.braveViaView = braveViaView;
    }

    @NonNull
    public static ReturnItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent must be non-null whenever attachToParent is true, because addView is then called
        // on it.
        View root = inflater.inflate(
                R.layout.trunk_item_view_return_method,
                parent,
                false
        );

        if (attachToParent) {
            parent.addView(root);
        }

        return ReturnItemBinding.bind(root);
    }

    @NonNull
    public static ReturnItemBinding bind(@NonNull View rootView) {
        int id;
        // Both lookups share the one throw below. If buttonUpdateFeedback is found but
        // braveViaView is not, id equals braveViaView at the break, and that resource name goes
        // into the message.
        missingId:
        {
            id = R.id.buttonUpdateFeedback;
            Button updateFeedbackButton = ViewBindings.findChildViewById(rootView, id);
            if (updateFeedbackButton == null) {
                break missingId;
            }
            id = R.id.braveViaView;
            View braveViaView = ViewBindings.findChildViewById(rootView, id);
            if (braveViaView == null) {
                break missingId;
            }
            BraveViaBinding binding_braveViaView = BraveViaBinding.bind(braveViaView);
            return new ReturnItemBinding(
                    (LinearLayout) rootView,
                    updateFeedbackButton,
                    binding_braveViaView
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
