/*
 * View binding for an outfit list item: a FrameLayout root holding a photo view and a ripple
 * overlay. inflate creates the item from its layout, and bind resolves the two children by id.
 * bind either returns a binding or throws with the name of the first id that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.CloudinaryImageView;
import com.dalvobex.member.util.view.RippleLayout;

public final class OutfitItemBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CloudinaryImageView photoView;

  @NonNull
  public final RippleLayout rippleOverlay;

  private OutfitItemBinding2(@NonNull FrameLayout rootView,
      @NonNull CloudinaryImageView photoView, @NonNull RippleLayout rippleOverlay) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.rippleOverlay = rippleOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutfitItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent supplies only layout params; the view is added
    // next when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_outfit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutfitItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo;
      // Looked up as a plain View and cast afterwards; a view of another type under this id fails
      // with ClassCastException, not with the missing-view exception.
      View photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }
      CloudinaryImageView photoView = (CloudinaryImageView) photo;

      id = R.id.rippleOverlay;
      RippleLayout rippleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rippleOverlay == null) {
        break missingId;
      }

      return new OutfitItemBinding2((FrameLayout) rootView, photoView, rippleOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
