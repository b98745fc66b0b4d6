/*
 * Binds the product-colour list item: a RelativeLayout root with a colour ImageView, a name
 * TextView and a second ImageView, colorNotAvailable. inflate builds the item detached, attaches
 * it only on request and returns bind's result; bind resolves the three children in order and
 * throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class ColorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView colorImage;

  @NonNull
  public final TextView colorName;

  @NonNull
  public final ImageView colorNotAvailable;

  private ColorItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView colorImage,
      @NonNull TextView colorName, @NonNull ImageView colorNotAvailable) {
    this.rootView = rootView;
    this.colorImage = colorImage;
    this.colorName = colorName;
    this.colorNotAvailable = colorNotAvailable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching manually means the returned root is always the item view
    // itself; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so the shared error path below reports the right view: if
    // colorImage and colorName resolve but colorNotAvailable does not, getResourceName receives
    // R.id.colorNotAvailable.
    missingId: {
      id = R.id.colorImage;
      ImageView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = R.id.colorName;
      TextView colorName = ViewBindings.findChildViewById(rootView, id);
      if (colorName == null) {
        break missingId;
      }

      id = R.id.colorNotAvailable;
      ImageView colorNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (colorNotAvailable == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a RelativeLayout or the
      // cast throws.
      return new ColorItemBinding((RelativeLayout) rootView, colorImage, colorName,
          colorNotAvailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
