/*
 * Binds the item_style_swap layout: inflate loads it detached, attaches it to the parent if asked,
 * and passes the root to bind. bind wraps the included image layout in a SlideImageBinding, then
 * finds three text views, and throws a NullPointerException naming the first id it cannot find.
 * The root must be a LinearLayout.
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

/**
 * ViewBinding for the item_style_swap layout.
 */
public final class StyleSwapItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Nested binding for the included image layout rather than a View.
   */
  @NonNull
  public final SlideImageBinding itemImage;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemVendorName;

  @NonNull
  public final TextView stylistPickLabel;

  private StyleSwapItemBinding(@NonNull LinearLayout root, @NonNull SlideImageBinding itemImage,
      @NonNull TextView itemPrice, @NonNull TextView itemVendorName,
      @NonNull TextView stylistPickLabel) {
    this.root = root;
    this.itemImage = itemImage;
    this.itemPrice = itemPrice;
    this.itemVendorName = itemVendorName;
    this.stylistPickLabel = stylistPickLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StyleSwapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the parent only supplies layout params; attaching happens below.
    View root = inflater.inflate(R.layout.item_style_swap, parent, false);
    // A null parent with attachToParent true would fail here, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleSwapItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw, with id holding
    // the id that failed.
    missingId: {
      id = R.id.itemImage;
      // Found as a plain View since it is the include's root; only its presence is checked here.
      View itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }
      // Runs before the text lookups, so the include is bound even when a later text view is
      // missing and the method throws.
      SlideImageBinding binding_itemImage = SlideImageBinding.bind(itemImage);

      id = R.id.itemPrice;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.itemVendorName;
      TextView itemVendorName = ViewBindings.findChildViewById(rootView, id);
      if (itemVendorName == null) {
        break missingId;
      }

      id = R.id.stylistPickLabel;
      TextView stylistPickLabel = ViewBindings.findChildViewById(rootView, id);
      if (stylistPickLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new StyleSwapItemBinding((LinearLayout) rootView, binding_itemImage, itemPrice,
          itemVendorName, stylistPickLabel);
    }
    // Example: if itemVendorName is missing, the image and price were found, id holds
    // R.id.itemVendorName, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
