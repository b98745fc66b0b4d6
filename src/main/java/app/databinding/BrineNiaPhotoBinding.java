/*
 * Binds a photo item layout made of an image view and two text views. bind looks up each required
 * child in turn and builds the binding only when all three are present; otherwise it throws with
 * the resource name of the first one missing.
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
import com.dalvobex.member.util.view.CloudinaryImageView;

public final class BrineNiaPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CloudinaryImageView cloudinaryImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private BrineNiaPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull CloudinaryImageView cloudinaryImage, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cloudinaryImage = cloudinaryImage;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrineNiaPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the view to parent only on request, so bind sees the item's
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_featured_trunk_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrineNiaPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search. A break therefore leaves id set to the first
    // missing view, checked in the order image, description, title.
    missingId: {
      id = R.id.cloudinaryImageView;
      CloudinaryImageView cloudinaryImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudinaryImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The title id comes from the talradex library's resources
      id = com.talradex.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast fails.
      return new BrineNiaPhotoBinding((LinearLayout) rootView, cloudinaryImage, description,
          title);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
