/*
 * Wraps a FrameLayout root that holds an image ViewPager2 and its TabLayout, both found by product
 * image IDs. There is no inflate method, so callers bind a view tree that already exists.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalvobex.member.R;

public final class ProductImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final TabLayout imageTabLayout;

  private ProductImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ViewPager2 imagePager, @NonNull TabLayout imageTabLayout) {
    this.rootView = rootView;
    this.container = container;
    this.imagePager = imagePager;
    this.imageTabLayout = imageTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as container, so container and getRoot() are the same object; a root that
      // is not a FrameLayout throws ClassCastException before any lookup.
      FrameLayout container = (FrameLayout) rootView;

      // The field names differ from the IDs: imagePager comes from productImagePager and
      // imageTabLayout from productImageTabLayout.
      id = R.id.productImagePager;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.productImageTabLayout;
      TabLayout imageTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageTabLayout == null) {
        break missingId;
      }

      return new ProductImageBinding((FrameLayout) rootView, container, imagePager,
          imageTabLayout);
    }
    // id still holds the first ID that was not found, and its resource name goes into the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
