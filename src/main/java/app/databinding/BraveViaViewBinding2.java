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

/**
 * View binding for trunk_item_view_simple: a LinearLayout root wrapping one included
 * BraveViaBinding.
 */
public final class BraveViaViewBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BraveViaBinding braveViaView;

  private BraveViaViewBinding2(@NonNull LinearLayout rootView,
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
  public static BraveViaViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root gets layout params from parent, then added by hand. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.trunk_item_view_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraveViaViewBinding2 bind(@NonNull View rootView) {
    int id;
    // If braveViaView is missing, id keeps its value and the exception below names it.
    missingId: {
      id = R.id.braveViaView;
      View braveViaView = ViewBindings.findChildViewById(rootView, id);
      if (braveViaView == null) {
        break missingId;
      }
      // The found child is bound as a nested BraveViaBinding and exposed through that binding
      // rather than as a plain View.
      BraveViaBinding binding_braveViaView = BraveViaBinding.bind(braveViaView);

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new BraveViaViewBinding2((LinearLayout) rootView, binding_braveViaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
