/*
 * Wraps the fragment_outfit_details layout: a LinearLayout root holding a RecyclerView and a
 * stylist-notes TextView. inflate builds the layout and hands it to bind. bind looks up each
 * required child by id and either returns a binding holding them or throws an exception naming the
 * first id it did not find.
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

public final class OutfitDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView stylistNotes;

  private OutfitDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView stylistNotes) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stylistNotes = stylistNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutfitDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps root as the inflated view itself, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_outfit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutfitDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id still holding the failing id; recyclerView is checked
    // before stylistNotes.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stylistNotes;
      TextView stylistNotes = ViewBindings.findChildViewById(rootView, id);
      if (stylistNotes == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new OutfitDetailsBinding((LinearLayout) rootView, recyclerView, stylistNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
