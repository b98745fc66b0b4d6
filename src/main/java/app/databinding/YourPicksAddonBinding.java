/*
 * Binds an add-on item row. inflate creates it from R.layout.item_your_picks_addon, and bind looks
 * up the action button, color, image, info block, loading spinner, price and vendor name by id in
 * that order. All seven are required, so the first one not found stops the search and its resource
 * name goes into a NullPointerException. The root must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.PictureButton;

public final class YourPicksAddonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PictureButton actionButton;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final ImageView addonImage;

  @NonNull
  public final LinearLayout addonInfo;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView vendorNameText;

  private YourPicksAddonBinding(@NonNull LinearLayout rootView,
      @NonNull PictureButton actionButton, @NonNull TextView colorText,
      @NonNull ImageView addonImage, @NonNull LinearLayout addonInfo,
      @NonNull ProgressBar loadingSpinner, @NonNull TextView priceText,
      @NonNull TextView vendorNameText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.colorText = colorText;
    this.addonImage = addonImage;
    this.addonInfo = addonInfo;
    this.loadingSpinner = loadingSpinner;
    this.priceText = priceText;
    this.vendorNameText = vendorNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourPicksAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the item root that bind needs; with attachToParent true
    // the parent must be non-null, since the item is then added to it.
    View root = inflater.inflate(R.layout.item_your_picks_addon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourPicksAddonBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it holds the id that was not found.
    int id;
    missingId: {
      // Each step sets id before its lookup, which is what lets the message after the block name
      // the right view.
      id = R.id.addonActionBtn;
      PictureButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.addonColor;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.addonImage;
      ImageView addonImage = ViewBindings.findChildViewById(rootView, id);
      if (addonImage == null) {
        break missingId;
      }

      id = R.id.addonInfo;
      LinearLayout addonInfo = ViewBindings.findChildViewById(rootView, id);
      if (addonInfo == null) {
        break missingId;
      }

      id = R.id.addonLoadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.addonPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.addonVendorName;
      TextView vendorNameText = ViewBindings.findChildViewById(rootView, id);
      if (vendorNameText == null) {
        break missingId;
      }

      // Only reached when all seven views exist; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new YourPicksAddonBinding((LinearLayout) rootView, actionButton, colorText, addonImage,
          addonInfo, loadingSpinner, priceText, vendorNameText);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
