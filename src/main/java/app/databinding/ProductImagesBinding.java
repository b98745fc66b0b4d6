/*
 * Gives typed access to a product image area: a placeholder image, a ViewPager2 of images and a
 * TabLayout, under a ConstraintLayout root. Only bind is offered, so the caller supplies an
 * already inflated view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalvobex.member.R;

public final class ProductImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final TabLayout imageTabs;

  private ProductImagesBinding(@NonNull ConstraintLayout root, @NonNull ImageView placeholderImage,
      @NonNull ViewPager2 imagePager, @NonNull TabLayout imageTabs) {
    this.root = root;
    this.placeholderImage = placeholderImage;
    this.imagePager = imagePager;
    this.imageTabs = imageTabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids differ from field names: placeholderNoImages feeds placeholderImage,
      // productImagePager feeds imagePager, and productImageTabLayout feeds imageTabs.
      id = R.id.placeholderNoImages;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.productImagePager;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.productImageTabLayout;
      TabLayout imageTabs = ViewBindings.findChildViewById(rootView, id);
      if (imageTabs == null) {
        break missingId;
      }

      return new ProductImagesBinding((ConstraintLayout) rootView, placeholderImage, imagePager,
          imageTabs);
    }
    // id holds the first lookup that failed, so the exception names exactly one missing view even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
