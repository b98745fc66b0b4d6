/*
 * Holds typed references to a radio button row's button, text and title. Unlike the other
 * bindings, inflate adds the layout's children straight into the given parent and then binds the
 * parent itself. As a result, the root this binding reports is the parent view. bind finds the
 * three children in order and throws with the first missing one's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

import java.util.Objects;

public final class TcRadioButtonBinding implements ViewBinding {

    /**
     * This is a plain View rather than a layout type because it is whatever view was passed to
     * bind, which for inflate is the parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView radioButtonText;

    @NonNull
    public final TextView radioButtonTitle;

    private TcRadioButtonBinding(
            @NonNull View rootView,
            @NonNull RadioButton radioButton,
            @NonNull TextView radioButtonText,
            @NonNull TextView radioButtonTitle
    ) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.radioButtonText = radioButtonText;
        this.radioButtonTitle = radioButtonTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TcRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here with a NullPointerException whose message is "parent", before
        // any inflation happens.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated content to parent. The children are then
        // found inside parent, which becomes the binding's root.
        inflater.inflate(R.layout.view_tc_radio_button, parent);
        return bind(parent);
    }

    @NonNull
    public static TcRadioButtonBinding bind(@NonNull View view) {
        // id is advanced before each lookup, so after a break it names the view that could not be
        // found.
        int id = R.id.radioButton;
        cannotMatch:
        {
            RadioButton radioButton = ViewBindings.findChildViewById(view, id);
            if (radioButton == null) {
                break cannotMatch;
            }

            id = R.id.radioButtonText;
            TextView radioButtonText = ViewBindings.findChildViewById(view, id);
            if (radioButtonText == null) {
                break cannotMatch;
            }

            id = R.id.radioButtonTitle;
            TextView radioButtonTitle = ViewBindings.findChildViewById(view, id);
            if (radioButtonTitle == null) {
                break cannotMatch;
            }

            // No cast is made here, so any View containing the three children can serve as the
            // root.
            return new TcRadioButtonBinding(view, radioButton, radioButtonText, radioButtonTitle);
        }

        // This runs only after a failed lookup. For example, if the button and its text are
        // present but the title is not, the message names radioButtonTitle's id.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
