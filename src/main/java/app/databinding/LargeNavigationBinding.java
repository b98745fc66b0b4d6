/*
 * Holds direct references to the six views of the large navigation layout, each looked up once by
 * resource ID. inflate puts the layout into the given parent and then binds against that parent,
 * so the parent itself becomes the root view. bind works on any view tree that contains all six
 * IDs and fails at the first ID it cannot find, naming it in the exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

import java.util.Objects;

public final class LargeNavigationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final Group imageGroup;

  @NonNull
  public final ImageView navigationImageView;

  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final TextView secondaryTextView;

  @NonNull
  public final Space textStartGuide;

  private LargeNavigationBinding(@NonNull View rootView, @NonNull Guideline centerGuide,
      @NonNull Group imageGroup, @NonNull ImageView navigationImageView,
      @NonNull TextView primaryTextView, @NonNull TextView secondaryTextView,
      @NonNull Space textStartGuide) {
    this.rootView = rootView;
    this.centerGuide = centerGuide;
    this.imageGroup = imageGroup;
    this.navigationImageView = navigationImageView;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.textStartGuide = textStartGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When built through inflate, this is the parent that was passed in, not a view from the
    // layout file.
    return rootView;
  }

  @NonNull
  public static LargeNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message "parent" before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the inflated views to that parent.
    inflater.inflate(R.layout.view_large_navigation, parent);
    return bind(parent);
  }

  @NonNull
  public static LargeNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id on the first
    // missing view, and the IDs after it are not checked.
    missingId: {
      id = R.id.centerGuide;
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerGuide == null) {
        break missingId;
      }

      id = R.id.imageGroup;
      Group imageGroup = ViewBindings.findChildViewById(rootView, id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.navigationImageView;
      ImageView navigationImageView = ViewBindings.findChildViewById(rootView, id);
      if (navigationImageView == null) {
        break missingId;
      }

      id = R.id.primaryTextView;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.secondaryTextView;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = R.id.textStartGuide;
      Space textStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (textStartGuide == null) {
        break missingId;
      }

      return new LargeNavigationBinding(rootView, centerGuide, imageGroup, navigationImageView,
          primaryTextView, secondaryTextView, textStartGuide);
    }
    // Example: if only primaryTextView is absent, the search stops there and the message ends with
    // the full resource name of R.id.primaryTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
