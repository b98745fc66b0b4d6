/*
 * Resolves the preview row's three buttons, its button layout and one included item view into
 * typed fields. inflate creates the row unattached, adds it to parent only on request and then
 * delegates to bind. bind checks each id in a fixed order. For the included view, bind passes the
 * found child to BraveViaBinding.bind, so the nested layout's own views are typed as well.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ButtonLayout;
import com.dalvobex.member.util.view.PictureButton;

/**
 * View binding for the trunk item preview row: remove, swap and undo buttons plus a nested
 * BraveViaBinding for the included item view.
 */
public final class BraveViaPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final Button swapButton;

  @NonNull
  public final PictureButton undoButton;

  @NonNull
  public final ButtonLayout previewButtonLayout;

  @NonNull
  public final BraveViaBinding braveViaView;

  private BraveViaPreviewBinding(@NonNull LinearLayout root, @NonNull Button removeButton,
      @NonNull Button swapButton, @NonNull PictureButton undoButton,
      @NonNull ButtonLayout previewButtonLayout, @NonNull BraveViaBinding braveViaView) {
    this.root = root;
    this.removeButton = removeButton;
    this.swapButton = swapButton;
    this.undoButton = undoButton;
    this.previewButtonLayout = previewButtonLayout;
    this.braveViaView = braveViaView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BraveViaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because a true flag calls addView on
    // parent.
    View root = inflater.inflate(R.layout.trunk_item_view_in_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraveViaPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that lookup.
    // For example, if btn_remove exists but btn_swap does not, the exception names btn_swap and no
    // later id is tried.
    missingId: {
      id = R.id.btn_remove;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.btn_swap;
      Button swapButton = ViewBindings.findChildViewById(rootView, id);
      if (swapButton == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      PictureButton undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.button_layout_preview;
      ButtonLayout previewButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewButtonLayout == null) {
        break missingId;
      }

      id = R.id.braveViaView;
      View braveViaView = ViewBindings.findChildViewById(rootView, id);
      if (braveViaView == null) {
        break missingId;
      }
      // Checks on the views inside the included layout are left to BraveViaBinding.bind; here only
      // its container view is required.
      BraveViaBinding binding_braveViaView = BraveViaBinding.bind(braveViaView);

      // rootView is cast to LinearLayout, so the bound row's top view must be one.
      return new BraveViaPreviewBinding((LinearLayout) rootView, removeButton, swapButton,
          undoButton, previewButtonLayout, binding_braveViaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
