/*
 * Declares the card, nested corrupt-text binding and refer text of a data-binding layout, with
 * inflate helpers for R.layout.aa_message_part_refer_friend. The three-argument form passes the
 * default binding component to the four-argument one, which hands inflation to
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;

public abstract class ReferFriendBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  /**
   * A nested binding, not a view; its child views are reached through it.
   */
  @NonNull
  public final CorruptTextBinding layoutCorrupt;

  @NonNull
  public final TextView referText;

  protected ReferFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, CorruptTextBinding layoutCorrupt, TextView referText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.layoutCorrupt = layoutCorrupt;
    this.referText = referText;
  }

  @NonNull
  public static ReferFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReferFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding typed as ReferFriendBinding;
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<ReferFriendBinding>inflateInternal(inflater, R.layout.aa_message_part_refer_friend, root, attachToRoot, component);
  }
}
