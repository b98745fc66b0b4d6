/*
 * Wraps an inflated care-for-clothing item layout and gives typed access to its link container and
 * two text views. inflate builds the view tree and passes its root to bind. bind looks up each
 * child by resource ID and builds the holder only when all three are present; otherwise it throws,
 * naming the ID that was not found.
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

public final class CareForClothingItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout careForClothingLink;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView linkText;

  private CareForClothingItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout careForClothingLink, @NonNull TextView descriptionText,
      @NonNull TextView linkText) {
    this.rootLayout = rootLayout;
    this.careForClothingLink = careForClothingLink;
    this.descriptionText = descriptionText;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CareForClothingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards means bind always receives this item's own root,
    // not the parent. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_care_for_clothing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CareForClothingItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a break leaves the block it still holds the ID
    // that was not found. Lookups run in a fixed order, and the first missing view is the one
    // reported.
    missingId: {
      id = R.id.careForClothingLink;
      LinearLayout careForClothingLink = ViewBindings.findChildViewById(rootView, id);
      if (careForClothingLink == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.linkTextView;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      return new CareForClothingItemBinding((LinearLayout) rootView, careForClothingLink,
          descriptionText, linkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
