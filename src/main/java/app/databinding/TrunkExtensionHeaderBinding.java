/*
 * Binds the trunk extension header item: a LinearLayout root holding two TextViews and an inner
 * LinearLayout. inflate creates the view without attaching it and adds it to the parent only when
 * asked. bind then looks up the three children in order and throws, naming the first one missing.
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

public final class TrunkExtensionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMoreTime;

  @NonNull
  public final TextView extensionMessage;

  @NonNull
  public final LinearLayout trunkExtensionView;

  private TrunkExtensionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMoreTime, @NonNull TextView extensionMessage,
      @NonNull LinearLayout trunkExtensionView) {
    this.rootView = rootView;
    this.btnMoreTime = btnMoreTime;
    this.extensionMessage = extensionMessage;
    this.trunkExtensionView = trunkExtensionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrunkExtensionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView after inflation means bind always receives the item's root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trunk_extension_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrunkExtensionHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported
    int id;
    // A null lookup breaks to the throw with id still set to that view, so the children after it
    // are not searched.
    missingId: {
      id = R.id.btnMoreTime;
      TextView btnMoreTime = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreTime == null) {
        break missingId;
      }

      id = R.id.extensionMessage;
      TextView extensionMessage = ViewBindings.findChildViewById(rootView, id);
      if (extensionMessage == null) {
        break missingId;
      }

      id = R.id.trunkExtensionView;
      LinearLayout trunkExtensionView = ViewBindings.findChildViewById(rootView, id);
      if (trunkExtensionView == null) {
        break missingId;
      }

      // The cast requires the item's root to be a LinearLayout; trunkExtensionView is a separate
      // child found by id, not the root.
      return new TrunkExtensionHeaderBinding((LinearLayout) rootView, btnMoreTime, extensionMessage,
          trunkExtensionView);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
