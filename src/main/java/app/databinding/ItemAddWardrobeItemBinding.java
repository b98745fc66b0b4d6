/*
 * View binding for the item_add_wardrobe_item layout. inflate creates the row without attaching it
 * and attaches it only when asked, and bind wraps the root, which must be a FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvobex.member.R;

/**
 * The wardrobe's "add an item" header row; it names no views besides its root.
 */
public final class ItemAddWardrobeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemAddWardrobeItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddWardrobeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching is done by hand below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_wardrobe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddWardrobeItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new ItemAddWardrobeItemBinding((FrameLayout) rootView);
  }
}
