/*
 * View binding for a delivery-details layout: two text views and two editable fields under a
 * LinearLayout root. It offers only bind, so the caller inflates the layout itself or passes a
 * view that is already in a larger tree. bind either wraps the four children or throws, naming the
 * first one it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class DeliveryDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final EditText instructionsEditText;

  @NonNull
  public final TextView locationView;

  @NonNull
  public final EditText phoneNumberEditText;

  private DeliveryDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView dateView,
      @NonNull EditText instructionsEditText, @NonNull TextView locationView,
      @NonNull EditText phoneNumberEditText) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.instructionsEditText = instructionsEditText;
    this.locationView = locationView;
    this.phoneNumberEditText = phoneNumberEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing the exception reports dateView
    // first, then instructionsEditText, and so on.
    missingId: {
      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.instructionsEditText;
      EditText instructionsEditText = ViewBindings.findChildViewById(rootView, id);
      if (instructionsEditText == null) {
        break missingId;
      }

      id = R.id.locationView;
      TextView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DeliveryDetailsBinding((LinearLayout) rootView, dateView, instructionsEditText,
          locationView, phoneNumberEditText);
    }
    // getResourceName turns the int id back into its resource name, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
