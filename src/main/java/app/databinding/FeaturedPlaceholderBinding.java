/*
 * Holds typed references to a ConstraintLayout root and the placeholder image inside it. inflate
 * creates the layout detached, adds it to the parent only when asked, and then calls bind. bind
 * finds the image by id and returns the binding, or throws a NullPointerException naming the id
 * when the image is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.CloudinaryImageView;

public final class FeaturedPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloudinaryImageView placeholderImageView;

  private FeaturedPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudinaryImageView placeholderImageView) {
    this.rootView = rootView;
    this.placeholderImageView = placeholderImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps bind working on the new root. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.featured_trunk_placeholder_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ftPlaceholderImage;
      CloudinaryImageView placeholderImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FeaturedPlaceholderBinding((ConstraintLayout) rootView, placeholderImageView);
    }
    // The id of the failed lookup is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
