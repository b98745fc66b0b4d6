/*
 * Binds a two-line header row, with header and subheader text views under a LinearLayout root,
 * either by inflating the layout or from an existing view.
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

public final class ItemTrunkHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subheader;

  /**
   * Private, so bind is the only path, and both text views are known to be non-null.
   */
  private ItemTrunkHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull TextView subheader) {
    this.rootView = rootView;
    this.header = header;
    this.subheader = subheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on null and
   * throws.
   */
  @NonNull
  public static ItemTrunkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trunk_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrunkHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The layout ids itemHeader and itemSubheader map to the fields header and subheader;
    // itemHeader is checked first, so if both are absent the error reports itemHeader.
    missingId: {
      id = R.id.itemHeader;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.itemSubheader;
      TextView subheader = ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      return new ItemTrunkHeaderBinding((LinearLayout) rootView, header, subheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
