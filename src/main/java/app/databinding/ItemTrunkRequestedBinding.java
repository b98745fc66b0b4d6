/*
 * Gives typed access to a requested-item card: an action button, a date text and a status text
 * under a CardView root. inflate creates the layout and passes it to bind, which looks the three
 * children up in order and throws on the first that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class ItemTrunkRequestedBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  private ItemTrunkRequestedBinding(@NonNull CardView root, @NonNull AppCompatButton actionButton,
      @NonNull TextView dateText, @NonNull TextView statusText) {
    this.root = root;
    this.actionButton = actionButton;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemTrunkRequestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; attachToParent true with a null parent
    // cannot be added.
    View root = inflater.inflate(R.layout.item_trunk_requested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrunkRequestedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup reuses id so the failure path knows which one failed; the button field is
      // filled from the actionTextView id.
      id = R.id.actionTextView;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView; any other root throws ClassCastException.
      return new ItemTrunkRequestedBinding((CardView) rootView, actionButton, dateText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
