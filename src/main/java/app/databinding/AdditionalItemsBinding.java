/*
 * Wraps a layout whose LinearLayout root holds a RecyclerView and a title TextView, so callers get
 * typed references instead of repeated id lookups. Callers either go through inflate, which builds
 * the view and then delegates to bind, or pass an already inflated view straight to bind, which
 * checks every required child and stops at the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class AdditionalItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView additionalItemsList;

  @NonNull
  public final TextView additionalItemsTitle;

  private AdditionalItemsBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView additionalItemsList, @NonNull TextView additionalItemsTitle) {
    this.root = root;
    this.additionalItemsList = additionalItemsList;
    this.additionalItemsTitle = additionalItemsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdditionalItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that attaching is governed only by the flag below. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_additional_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalItemsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single throw after it. id always holds
    // the last id tried, so if the list is found but the title is not, the message carries the
    // title's full resource name.
    missingId: {
      id = R.id.additionalItemsRecyclerView;
      RecyclerView additionalItemsList = ViewBindings.findChildViewById(rootView, id);
      if (additionalItemsList == null) {
        break missingId;
      }

      id = R.id.additionalItemsTitle;
      TextView additionalItemsTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalItemsTitle == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a LinearLayout; any other root type makes
      // bind throw ClassCastException.
      return new AdditionalItemsBinding((LinearLayout) rootView, additionalItemsList,
          additionalItemsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
