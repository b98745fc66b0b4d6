/*
 * Wraps the feedback item layout so callers get its root row and a nested binding for the included
 * child without repeated lookups. Callers either inflate, which builds the tree and hands it to
 * bind, or call bind on an already inflated view; bind resolves the child once and throws if it is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class BraveViaFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BraveViaBinding braveVia;

  private BraveViaFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull BraveViaBinding braveVia) {
    this.rootView = rootView;
    this.braveVia = braveVia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraveViaFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the root's own layout
    // params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.trunk_item_view_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraveViaFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.braveViaView;
      // A null result breaks out with id still naming braveViaView.
      View braveViaView = ViewBindings.findChildViewById(rootView, id);
      if (braveViaView == null) {
        break missingId;
      }
      // The found child is handed to its own binding class, which exposes the views inside it.
      BraveViaBinding binding_braveVia = BraveViaBinding.bind(braveViaView);

      return new BraveViaFeedbackBinding((LinearLayout) rootView, binding_braveVia);
    }
    // Reached only by the break; getResourceName turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
