/*
 * Holds typed references to a product size item's root LinearLayout and its two text views.
 * inflate creates the item unattached, adds it to the parent when asked, and calls bind. bind
 * finds the not-available text and the size text in that order and throws with the first missing
 * view's resource name.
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

public final class ItemProductInputSizeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;


    /**
     * This field is filled from the view with id sizeNotAvailable.
     */
    @NonNull
    public final TextView sizeNotAvailableText;

    @NonNull
    public final TextView sizeText;

    private ItemProductInputSizeBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView sizeNotAvailableText,
                                        @NonNull TextView sizeText) {
        this.rootView = rootView;
        this.sizeNotAvailableText = sizeNotAvailableText;
        this.sizeText = sizeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductInputSizeBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The item is inflated with attachToRoot false so that bind receives the item root. parent
        // must be non-null whenever attachToParent is true.
        View view = layoutInflater.inflate(R.layout.item_product_input_size, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemProductInputSizeBinding bind(@NonNull View view) {
        // id is set before each lookup, so a failure reports the view that was being searched for.
        int id = R.id.sizeNotAvailable;
        cannotFind:
        {
            TextView sizeNotAvailableText = ViewBindings.findChildViewById(view, R.id.sizeNotAvailable);
            if (sizeNotAvailableText == null) {
                break cannotFind;
            }

            id = R.id.sizeText;
            TextView sizeText = ViewBindings.findChildViewById(view, R.id.sizeText);
            if (sizeText == null) {
                break cannotFind;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new ItemProductInputSizeBinding((LinearLayout) view, sizeNotAvailableText, sizeText);
        }

        // This is reached only through a break. For example, a layout missing sizeText yields a
        // NullPointerException that names that id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
