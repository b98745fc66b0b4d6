/*
 * Binds a decline-confirmation dialog layout: a LinearLayout root with a close ImageButton, a
 * comment EditText, close and confirm Buttons, and four mark buttons for other, price, style and
 * timing. The one-argument inflate delegates with no parent; the three-argument inflate builds the
 * tree detached, attaches on request and calls bind. bind resolves eight children in a fixed order
 * and returns a binding only if all are present, otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class WelmeTroDeclineConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final Button declineCloseButton;

  @NonNull
  public final Button declineConfirmButton;

  @NonNull
  public final Button markOtherButton;

  @NonNull
  public final Button markPriceButton;

  @NonNull
  public final Button markStyleButton;

  @NonNull
  public final Button markTimingButton;

  /**
   * Private, so every instance passes through bind and all eight view fields are non-null.
   */
  private WelmeTroDeclineConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull EditText commentEdit,
      @NonNull Button declineCloseButton, @NonNull Button declineConfirmButton,
      @NonNull Button markOtherButton, @NonNull Button markPriceButton,
      @NonNull Button markStyleButton, @NonNull Button markTimingButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.commentEdit = commentEdit;
    this.declineCloseButton = declineCloseButton;
    this.declineConfirmButton = declineConfirmButton;
    this.markOtherButton = markOtherButton;
    this.markPriceButton = markPriceButton;
    this.markStyleButton = markStyleButton;
    this.markTimingButton = markTimingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelmeTroDeclineConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With attachToParent false the null parent never reaches addView, and the root's own layout_
    // attributes are not turned into LayoutParams because there is no parent to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelmeTroDeclineConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welmetro_decline_confirm_dialog, parent, false);
    // When true, parent must be non-null; adding after inflation means the method still returns a
    // binding for the dialog root, not for parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelmeTroDeclineConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out leaves id on the view that was not
    // found; with buttonX and welmeTroComment present but welmeTroDeclineClose absent, the error
    // names welmeTroDeclineClose.
    missingId: {
      // The close button's id is buttonX while the field is closeButton; code that needs the id
      // must use R.id.buttonX.
      id = R.id.buttonX;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.welmeTroComment;
      EditText commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.welmeTroDeclineClose;
      Button declineCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (declineCloseButton == null) {
        break missingId;
      }

      id = R.id.welmeTroDeclineConfirm;
      Button declineConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (declineConfirmButton == null) {
        break missingId;
      }

      // The four mark buttons are looked up in the order other, price, style, timing; the order
      // only decides which missing id is reported first.
      id = R.id.welmeTroMarkOther;
      Button markOtherButton = ViewBindings.findChildViewById(rootView, id);
      if (markOtherButton == null) {
        break missingId;
      }

      id = R.id.welmeTroMarkPrice;
      Button markPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (markPriceButton == null) {
        break missingId;
      }

      id = R.id.welmeTroMarkStyle;
      Button markStyleButton = ViewBindings.findChildViewById(rootView, id);
      if (markStyleButton == null) {
        break missingId;
      }

      id = R.id.welmeTroMarkTiming;
      Button markTimingButton = ViewBindings.findChildViewById(rootView, id);
      if (markTimingButton == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException only after all eight children were found.
      return new WelmeTroDeclineConfirmDialogBinding((LinearLayout) rootView, closeButton,
          commentEdit, declineCloseButton, declineConfirmButton, markOtherButton, markPriceButton,
          markStyleButton, markTimingButton);
    }
    // getResourceName gives the id's package:type/name form, so the message shows the view's name
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
