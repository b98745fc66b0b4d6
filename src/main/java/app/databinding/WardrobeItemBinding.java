/*
 * Gives typed access to the single image view of a wardrobe item layout whose root is a
 * ConstraintLayout, looked up once by resource ID.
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

public final class WardrobeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloudinaryImageView itemImage;

  private WardrobeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudinaryImageView itemImage) {
    this.rootView = rootView;
    this.itemImage = itemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WardrobeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but without attaching, so the parent can supply layout parameters;
    // addView attaches the root only when asked, and asking with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_wardrobe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WardrobeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemImage;
      CloudinaryImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException.
      return new WardrobeItemBinding((ConstraintLayout) rootView, itemImage);
    }
    // Reached only when itemImage is missing, and the message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
