/*
 * Wraps a layout whose views are added directly into a given parent instead of under a root of
 * their own, so the binding's root is that parent. inflate therefore requires a non-null parent,
 * inflates into it and binds the parent. bind then looks up the image and text children beneath
 * whatever view it receives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class RegularNavigationBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView navigationImage;

  @NonNull
  public final TextView navigationText;

  private RegularNavigationBinding(@NonNull View root, @NonNull ImageView navigationImage,
      @NonNull TextView navigationText) {
    this.root = root;
    this.navigationImage = navigationImage;
    this.navigationText = navigationText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RegularNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This layout needs a real parent to inflate into; with null there would be no view to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent. That is why
    // bind is given parent.
    inflater.inflate(R.layout.view_regular_navigation, parent);
    return bind(parent);
  }

  @NonNull
  public static RegularNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.regularNavigationImageView;
      ImageView navigationImage = ViewBindings.findChildViewById(rootView, id);
      if (navigationImage == null) {
        break missingId;
      }

      id = R.id.regularNavigationTextView;
      TextView navigationText = ViewBindings.findChildViewById(rootView, id);
      if (navigationText == null) {
        break missingId;
      }

      return new RegularNavigationBinding(rootView, navigationImage, navigationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
