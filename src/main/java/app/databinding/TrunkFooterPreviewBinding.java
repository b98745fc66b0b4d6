/*
 * Binds a small footer row whose LinearLayout root holds one TextView, found under
 * buttonCancelYourTrunk. inflate builds the row, adds it to parent only on request, and passes it
 * to bind. bind throws with the resource name if that view is missing.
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

public final class TrunkFooterPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView even though its id starts with button, so code using it gets only TextView
   * methods.
   */
  @NonNull
  public final TextView cancelYourTrunk;

  private TrunkFooterPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelYourTrunk) {
    this.rootView = rootView;
    this.cancelYourTrunk = cancelYourTrunk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrunkFooterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trunk_footer_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrunkFooterPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonCancelYourTrunk;
      TextView cancelYourTrunk = ViewBindings.findChildViewById(rootView, id);
      if (cancelYourTrunk == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new TrunkFooterPreviewBinding((LinearLayout) rootView, cancelYourTrunk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
