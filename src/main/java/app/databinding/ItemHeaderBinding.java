/*
 * Wraps a header layout with a title TextView and a subtitle TextView under a LinearLayout root.
 * Only bind is offered, so callers must already hold the inflated view, for example one that sits
 * inside a larger layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subheader;

  private ItemHeaderBinding(@NonNull LinearLayout root, @NonNull TextView header,
      @NonNull TextView subheader) {
    this.root = root;
    this.header = header;
    this.subheader = subheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw with id left at the failing lookup. If itemHeader is
    // present but itemSubheader is not, the exception names itemSubheader's resource.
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

      return new ItemHeaderBinding((LinearLayout) rootView, header, subheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
