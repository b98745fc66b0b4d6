/*
 * Gives typed access to the pickup-date row, a LinearLayout root holding one TextView. inflate
 * builds the view tree and delegates to bind. bind looks up the text view and fails fast with the
 * missing ID's resource name if the layout lacks it.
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

/** @noinspection UnknownNullness*/
public final class ItemPickupDateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView dateTextView;

    private ItemPickupDateBinding(@NonNull LinearLayout rootLayout, @NonNull TextView dateTextView) {
        this.rootLayout = rootLayout;
        this.dateTextView = dateTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemPickupDateBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself rather than the
        // parent, so bind receives the row's LinearLayout; attaching is done separately just
        // after.
        View root = inflater.inflate(R.layout.item_pickup_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPickupDateBinding bind(@NonNull View rootView) {
        // The search covers rootView's descendants for ID R.id.textView, so the field name and the
        // layout ID differ.
        TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView);
        if (dateTextView == null) {
            // Turns the numeric ID into its readable resource name for the exception message.
            String missingName = rootView.getResources().getResourceName(R.id.textView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingName));
        }

        // The cast requires the layout root to be a LinearLayout; any other root throws a
        // ClassCastException here.
        return new ItemPickupDateBinding((LinearLayout) rootView, dateTextView);
    }
}
