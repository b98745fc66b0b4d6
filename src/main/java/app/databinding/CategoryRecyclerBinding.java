/*
 * Holds typed references to a LinearLayout root and the RecyclerView inside it. bind finds the
 * recycler by id and returns the binding, or throws a NullPointerException naming the id if the
 * view is absent. The private constructor is reached only through bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class CategoryRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  private CategoryRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoriesRecyclerView) {
    this.rootView = rootView;
    this.categoriesRecyclerView = categoriesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new CategoryRecyclerBinding((LinearLayout) rootView, categoriesRecyclerView);
    }
    // getResourceName turns the failed id into its resource name so the message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
