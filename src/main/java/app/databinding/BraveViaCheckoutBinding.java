/*
 * Wraps an inflated checkout layout whose only required child is an included view, bound to its
 * own BraveViaBinding. inflate creates the views and bind checks them, failing with the missing
 * resource name when the child is absent.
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

public final class BraveViaCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BraveViaBinding braveViaView;

  private BraveViaCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull BraveViaBinding braveViaView) {
    this.rootView = rootView;
    this.braveViaView = braveViaView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraveViaCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.trunk_item_view_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraveViaCheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.braveViaView;
      View braveViaView = ViewBindings.findChildViewById(rootView, id);
      if (braveViaView == null) {
        break missingId;
      }
      // The included view gets its own binding, so its children must also satisfy
      // BraveViaBinding.bind.
      BraveViaBinding binding_braveViaView = BraveViaBinding.bind(braveViaView);

      // The cast throws if the layout's root is not a LinearLayout.
      return new BraveViaCheckoutBinding((LinearLayout) rootView, binding_braveViaView);
    }
    // Reached only when braveViaView is absent, and id still holds that view's resource id.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
