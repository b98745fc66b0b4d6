/*
 * View binding for a dialog layout with three action buttons and a close image button under a
 * LinearLayout root. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind looks up each required child by id and either returns a binding holding them or
 * throws, naming the first id it could not find. Callers use getRoot for the dialog content and
 * the public fields to reach each button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class DeclineCadenceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNotRightNow;

  @NonNull
  public final Button btnSendAnother;

  @NonNull
  public final Button btnWaitAndSend;

  @NonNull
  public final ImageButton buttonX;

  private DeclineCadenceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNotRightNow, @NonNull Button btnSendAnother,
      @NonNull Button btnWaitAndSend, @NonNull ImageButton buttonX) {
    this.rootView = rootView;
    this.btnNotRightNow = btnNotRightNow;
    this.btnSendAnother = btnSendAnother;
    this.btnWaitAndSend = btnWaitAndSend;
    this.buttonX = buttonX;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeclineCadenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeclineCadenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards; with attachToParent true the parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.welmetro_decline_cadence_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeclineCadenceDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the missing view for the
    // exception below.
    missingId: {
      id = R.id.btnNotRightNow;
      Button btnNotRightNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotRightNow == null) {
        break missingId;
      }

      id = R.id.btnSendAnother;
      Button btnSendAnother = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAnother == null) {
        break missingId;
      }

      id = R.id.btnWaitAndSend;
      Button btnWaitAndSend = ViewBindings.findChildViewById(rootView, id);
      if (btnWaitAndSend == null) {
        break missingId;
      }

      id = R.id.buttonX;
      ImageButton buttonX = ViewBindings.findChildViewById(rootView, id);
      if (buttonX == null) {
        break missingId;
      }

      // The cast needs the layout root itself to be a LinearLayout, else ClassCastException.
      return new DeclineCadenceDialogBinding((LinearLayout) rootView, btnNotRightNow,
          btnSendAnother, btnWaitAndSend, buttonX);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
