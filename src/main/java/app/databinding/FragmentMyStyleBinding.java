/*
 * Binds the my-style layout, whose LinearLayout root holds four LargeNavigationView entries;
 * inflate creates the layout, and bind checks that each entry is present before building the
 * binding.
 */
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
import com.dalvobex.member.util.view.LargeNavigationView;

public final class FragmentMyStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LargeNavigationView outfitsView;

  @NonNull
  public final LargeNavigationView stylePreferencesView;

  @NonNull
  public final LargeNavigationView styleSwipesView;

  @NonNull
  public final LargeNavigationView wardrobeView;

  /**
   * Only bind calls this, after every view has been found non-null.
   */
  private FragmentMyStyleBinding(@NonNull LinearLayout rootLayout,
      @NonNull LargeNavigationView outfitsView,
      @NonNull LargeNavigationView stylePreferencesView,
      @NonNull LargeNavigationView styleSwipesView,
      @NonNull LargeNavigationView wardrobeView) {
    this.rootLayout = rootLayout;
    this.outfitsView = outfitsView;
    this.stylePreferencesView = stylePreferencesView;
    this.styleSwipesView = styleSwipesView;
    this.wardrobeView = wardrobeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflating with attachToParent false returns the new layout root rather than the parent; the
   * manual addView then attaches it only when asked, which needs a non-null parent.
   */
  @NonNull
  public static FragmentMyStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyStyleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null exits the block, so the error names only the
    // earliest missing view. For example, with stylePreferencesView and wardrobeView both absent,
    // the message cites stylePreferencesView.
    missingId: {
      id = R.id.outfitsView;
      LargeNavigationView outfitsView = ViewBindings.findChildViewById(rootView, id);
      if (outfitsView == null) {
        break missingId;
      }

      id = R.id.stylePreferencesView;
      LargeNavigationView stylePreferencesView = ViewBindings.findChildViewById(rootView, id);
      if (stylePreferencesView == null) {
        break missingId;
      }

      id = R.id.styleSwipesView;
      LargeNavigationView styleSwipesView = ViewBindings.findChildViewById(rootView, id);
      if (styleSwipesView == null) {
        break missingId;
      }

      id = R.id.wardrobeView;
      LargeNavigationView wardrobeView = ViewBindings.findChildViewById(rootView, id);
      if (wardrobeView == null) {
        break missingId;
      }

      // All four views exist here; rootView must be a LinearLayout for the cast to succeed.
      return new FragmentMyStyleBinding((LinearLayout) rootView, outfitsView, stylePreferencesView,
          styleSwipesView, wardrobeView);
    }
    // Reports the failed id by resource name and throws NullPointerException, so a missing view
    // stops binding instead of leaving a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
