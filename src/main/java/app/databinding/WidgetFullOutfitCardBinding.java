/*
 * Binds an outfit card whose FrameLayout root holds a description text, its container, a
 * RecyclerView and a stylist-name text; inflate creates the layout, and bind resolves the four
 * views, throwing on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class WidgetFullOutfitCardBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which gives callers the type FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView stylistName;

  private WidgetFullOutfitCardBinding(@NonNull FrameLayout rootView, @NonNull TextView description,
      @NonNull LinearLayout descriptionContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView stylistName) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.recyclerView = recyclerView;
    this.stylistName = stylistName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFullOutfitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value and lets the parent supply its
    // layout params; addView then attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_full_outfit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFullOutfitCardBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in the order description, descriptionContainer, recyclerView,
    // stylistName. For example, if recyclerView is absent, id ends as R.id.recyclerView, and that
    // name appears in the exception.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stylistName;
      TextView stylistName = ViewBindings.findChildViewById(rootView, id);
      if (stylistName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new WidgetFullOutfitCardBinding((FrameLayout) rootView, description,
          descriptionContainer, recyclerView, stylistName);
    }
    // Converts the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
