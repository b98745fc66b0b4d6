/*
 * Wraps one selected-category row of a request form under a RelativeLayout root. The row holds
 * icon and name views, a delete and an add-note control, and a note field. inflate creates the row
 * unattached, attaches it when asked and calls bind. bind looks up the five children in a fixed
 * order and throws with the resource name of the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class SelectedCategoryItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    /**
     * addNoteButton is a TextView and deleteButton an ImageView. The layout must declare matching
     * view types, or the typed assignments in bind throw ClassCastException.
     */
    @NonNull
    public final TextView addNoteButton;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView categoryIcon;
    @NonNull
    public final TextView categoryName;
    @NonNull
    public final EditText noteEditText;

    /**
     * The parameter btnDeleteCategory fills the field deleteButton. Parameters are matched by
     * position, so their order must follow the arguments passed in bind.
     */
    private SelectedCategoryItemBinding(
            @NonNull RelativeLayout root,
            @NonNull TextView addNoteButton,
            @NonNull ImageView btnDeleteCategory,
            @NonNull ImageView categoryIcon,
            @NonNull TextView categoryName,
            @NonNull EditText noteEditText
    ) {
        this.root = root;
        this.addNoteButton = addNoteButton;
        this.deleteButton = btnDeleteCategory;
        this.categoryIcon = categoryIcon;
        this.categoryName = categoryName;
        this.noteEditText = noteEditText;
    }

    @NonNull
    public static SelectedCategoryItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent may be null only when attachToParent is false, since a true flag calls addView on
        // it.
        View root = inflater.inflate(
                R.layout.view_request_form_selected_category_item,
                parent,
                false
        );

        if (attachToParent) {
            parent.addView(root);
        }

        return SelectedCategoryItemBinding.bind(root);
    }

    @NonNull
    public static SelectedCategoryItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow the constructor's argument order, and the first null breaks out with id
        // naming that view. For example, if btnAddNote and btnDeleteCategory exist but
        // categoryIcon does not, the message names categoryIcon.
        missingId:
        {
            id = R.id.btnAddNote;
            TextView btnAddNote = ViewBindings.findChildViewById(rootView, id);
            if (btnAddNote == null) {
                break missingId;
            }
            id = R.id.btnDeleteCategory;
            ImageView btnDeleteCategory = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteCategory == null) {
                break missingId;
            }
            id = R.id.categoryIcon;
            ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (categoryIcon == null) {
                break missingId;
            }
            id = R.id.categoryName;
            TextView categoryName = ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }
            id = R.id.noteEditText;
            EditText noteEditText = ViewBindings.findChildViewById(rootView, id);
            if (noteEditText == null) {
                break missingId;
            }
            return new SelectedCategoryItemBinding(
                    (RelativeLayout) rootView,
                    btnAddNote,
                    btnDeleteCategory,
                    categoryIcon,
                    categoryName,
                    noteEditText
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
