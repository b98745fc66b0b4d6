/*
 * View binding for the item_message layout. inflate creates the layout without attaching it and
 * attaches it only when asked, and bind checks that the root is non-null and casts it to
 * LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvobex.member.R;

/**
 * Binding whose root view is itself the card, so root and rootCard always hold the same
 * LinearLayout.
 */
public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout rootCard;

  private ItemMessageBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootCard) {
    this.root = root;
    this.rootCard = rootCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params. Attaching is done by hand, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Checked by hand despite @NonNull, so a null view fails here with "rootView" in the message;
    // a cast alone would let null through and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a LinearLayout.
    LinearLayout rootCard = (LinearLayout) rootView;

    // The same object is passed for both parameters.
    return new ItemMessageBinding((LinearLayout) rootView, rootCard);
  }
}
