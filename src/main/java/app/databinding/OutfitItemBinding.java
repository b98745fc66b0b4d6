/*
 * Wraps a layout whose root view is itself a FullOutfitCard, so bind makes no child lookups. bind
 * casts the root once and exposes it through both getRoot and the public rootCard field. Both
 * references point at the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvobex.member.R;
import com.dalvobex.member.ui.dashboard.mystyle.outfits.FullOutfitCard;

public final class OutfitItemBinding implements ViewBinding {
  @NonNull
  private final FullOutfitCard outfitCard;

  @NonNull
  public final FullOutfitCard rootCard;

  private OutfitItemBinding(@NonNull FullOutfitCard outfitCard, @NonNull FullOutfitCard rootCard) {
    this.outfitCard = outfitCard;
    this.rootCard = rootCard;
  }

  @Override
  @NonNull
  public FullOutfitCard getRoot() {
    return outfitCard;
  }

  @NonNull
  public static OutfitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_outfit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutfitItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding with
    // null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FullOutfitCard rootCard = (FullOutfitCard) rootView;

    return new OutfitItemBinding((FullOutfitCard) rootView, rootCard);
  }
}
