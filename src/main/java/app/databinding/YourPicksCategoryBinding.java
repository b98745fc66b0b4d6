/*
 * Inflates or binds one category row and holds its title and its nested RecyclerView. inflate
 * hands the new root to bind, which looks up both children by id and throws if either is missing.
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

/**
 * View binding for R.layout.item_your_picks_category: one add-on category row of the your-picks
 * screen, its title and the horizontal list of the category's add-ons.
 */
public final class YourPicksCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RecyclerView childRecyclerView;

  private YourPicksCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryTitle,
      @NonNull RecyclerView childRecyclerView) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.childRecyclerView = childRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourPicksCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false creates layout params from the parent without adding the row
    // to it. The row is added only below, and only when asked.
    View root = inflater.inflate(R.layout.item_your_picks_category, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    // The returned binding wraps the row's own root, not the parent.
    return bind(root);
  }

  @NonNull
  public static YourPicksCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The title is looked up first, so if both views are absent only categoryTitle is named in the
    // error.
    missingId: {
      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.childRecyclerView;
      RecyclerView childRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new YourPicksCategoryBinding((LinearLayout) rootView, categoryTitle, childRecyclerView);
    }
    // The name is the full "package:id/name" form of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
