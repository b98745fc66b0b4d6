/*
 * Binds a dialog layout under a LinearLayout root: a cancel image button, a done button, a title
 * label and a container for feedback entries. Both inflate overloads end in bind. bind resolves
 * the four children in a fixed order and builds the instance, or throws naming the first ID that
 * is not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class DialogSecondaryFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView titleText;

  /**
   * The only child typed as LinearLayout; bind matches it by the feedbacksContainer ID, so the
   * layout element must be a LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout feedbacksContainer;

  private DialogSecondaryFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelButton, @NonNull Button doneButton, @NonNull TextView titleText,
      @NonNull LinearLayout feedbacksContainer) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.titleText = titleText;
    this.feedbacksContainer = feedbacksContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecondaryFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is inflated detached without parent
    // layout params, and addView is never reached, so the null is not dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecondaryFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, so a call with attachToParent true and a null
    // parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_secondary_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecondaryFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Field names differ from resource IDs here: buttonCancel feeds cancelButton, buttonDone
      // feeds doneButton and dialogTitle feeds titleText, so renaming an ID means updating this
      // lookup.
      id = R.id.buttonCancel;
      ImageButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.feedbacksContainer;
      LinearLayout feedbacksContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbacksContainer == null) {
        break missingId;
      }

      return new DialogSecondaryFeedbackBinding((LinearLayout) rootView, cancelButton, doneButton,
          titleText, feedbacksContainer);
    }
    // id holds the last ID tried, which is the one whose lookup failed, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
