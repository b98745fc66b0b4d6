/*
 * The layout's root is itself the image view, so bind does no child lookup. It rejects null and
 * then uses the same view as both root and imageView. inflate always inflates detached and adds
 * the view itself only when asked, before binding it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.CloudinaryImageView;

import java.util.Objects;

public final class CloudinaryImageBinding implements ViewBinding {
  @NonNull
  private final CloudinaryImageView rootView;

  @NonNull
  public final CloudinaryImageView imageView;

  private CloudinaryImageBinding(@NonNull CloudinaryImageView rootView,
      @NonNull CloudinaryImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CloudinaryImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudinaryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means bind always receives the new root rather than the parent.
    // With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_cloudinary_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudinaryImageBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is not this image view type. imageView and rootView
    // are the same object.
    CloudinaryImageView imageView = (CloudinaryImageView) rootView;

    return new CloudinaryImageBinding((CloudinaryImageView) rootView, imageView);
  }
}
