/*
 * Binds the product color row layout. inflate builds it and optionally adds it to the parent. bind
 * finds the two text views and the swatch, wrapping the swatch's view in its own ColorItemBinding
 * before building the holder. A missing view raises an exception naming its ID.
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

public final class ProductColorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView colorNotAvailable;

  @NonNull
  public final ColorItemBinding colorSwatch;

  @NonNull
  public final TextView colorText;

  private ProductColorItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView colorNotAvailable, @NonNull ColorItemBinding colorSwatch,
      @NonNull TextView colorText) {
    this.rootView = rootView;
    this.colorNotAvailable = colorNotAvailable;
    this.colorSwatch = colorSwatch;
    this.colorText = colorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_input_color, parent, false);
    // parent must be non-null when attachToParent is true. Inflation itself never attaches, so the
    // returned binding's root is always the inflated row.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductColorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.productItemColorNotAvailable;
      TextView colorNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (colorNotAvailable == null) {
        break missingId;
      }

      id = R.id.productItemColorSwatch;
      // Found as a plain View because it roots an included layout. ColorItemBinding.bind then
      // resolves that layout's children, and any failure there surfaces from that call before
      // colorText is even checked.
      View colorSwatch = ViewBindings.findChildViewById(rootView, id);
      if (colorSwatch == null) {
        break missingId;
      }
      ColorItemBinding binding_colorSwatch = ColorItemBinding.bind(colorSwatch);

      id = R.id.productItemColorText;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      return new ProductColorItemBinding((LinearLayout) rootView, colorNotAvailable,
          binding_colorSwatch, colorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
