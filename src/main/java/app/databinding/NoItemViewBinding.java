/*
 * View binding for the view_no_item layout. bind looks up four required children in a fixed order
 * inside the labelled block missingId. The first child not found breaks out of the block, and the
 * id still held in id names that child in the exception. inflate creates the layout without
 * attaching it and then goes through bind, so it fails the same way.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

/**
 * Binding for view_no_item: the empty state of a list, with an image, a title, a message and an
 * action.
 */
public final class NoItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private NoItemViewBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView image, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.image = image;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.view_no_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoItemViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.actionButton;
      // Returns null when no child of rootView has this id, which ends the search at the first
      // absent view.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new NoItemViewBinding((LinearLayout) rootView, actionButton, image, message, title);
    }
    // Turns the numeric id into its resource name; for example, a layout without a title view
    // passes the first three lookups, and the message ends with the resource name of R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
