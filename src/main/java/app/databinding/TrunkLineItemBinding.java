/*
 * Wraps the item_trunk_line_items layout, a LinearLayout root with one text view. inflate builds
 * the layout and passes it to bind, which returns a binding or throws an exception naming the
 * missing id.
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

public final class TrunkLineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView trunkItemsText;

  private TrunkLineItemBinding(@NonNull LinearLayout rootView, @NonNull TextView trunkItemsText) {
    this.rootView = rootView;
    this.trunkItemsText = trunkItemsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrunkLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the view to parent if asked, so bind always gets the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_trunk_line_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrunkLineItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing trunkItemsText breaks out of this block to the throw below, whose message carries
    // the resource name of id.
    missingId: {
      id = R.id.trunkItemsText;
      TextView trunkItemsText = ViewBindings.findChildViewById(rootView, id);
      if (trunkItemsText == null) {
        break missingId;
      }

      return new TrunkLineItemBinding((LinearLayout) rootView, trunkItemsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
