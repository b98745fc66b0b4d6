/*
 * Binds an already inflated pickup options layout to typed references. bind looks up eleven
 * required child views by resource ID, casts the root to LinearLayout and returns an immutable
 * holder. There is no inflate helper here, so callers must inflate the layout themselves first.
 * The first missing child aborts binding with an exception that names its ID.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class PickupOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelPickup;

  @NonNull
  public final TextView changeMethod;

  @NonNull
  public final TextView findFedExLocation;

  @NonNull
  public final TextView findStoreLocation;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout linksView;

  @NonNull
  public final TextView reprintLabel;

  @NonNull
  public final TextView reschedulePickup;

  @NonNull
  public final TextView scheduleData;

  @NonNull
  public final Button selectMethodButton;

  private PickupOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelPickup,
      @NonNull TextView changeMethod, @NonNull TextView findFedExLocation,
      @NonNull TextView findStoreLocation, @NonNull TextView headerText,
      @NonNull TextView headerTitle, @NonNull LinearLayout linksView,
      @NonNull TextView reprintLabel, @NonNull TextView reschedulePickup,
      @NonNull TextView scheduleData, @NonNull Button selectMethodButton) {
    this.rootView = rootView;
    this.cancelPickup = cancelPickup;
    this.changeMethod = changeMethod;
    this.findFedExLocation = findFedExLocation;
    this.findStoreLocation = findStoreLocation;
    this.headerText = headerText;
    this.headerTitle = headerTitle;
    this.linksView = linksView;
    this.reprintLabel = reprintLabel;
    this.reschedulePickup = reschedulePickup;
    this.scheduleData = scheduleData;
    this.selectMethodButton = selectMethodButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found.
    // getResourceName below turns that ID into the readable name used in the message.
    missingId: {
      id = R.id.cancelPickup;
      TextView cancelPickup = ViewBindings.findChildViewById(rootView, id);
      if (cancelPickup == null) {
        break missingId;
      }

      id = R.id.changeMethod;
      TextView changeMethod = ViewBindings.findChildViewById(rootView, id);
      if (changeMethod == null) {
        break missingId;
      }

      id = R.id.findFedExLocation;
      TextView findFedExLocation = ViewBindings.findChildViewById(rootView, id);
      if (findFedExLocation == null) {
        break missingId;
      }

      // This lookup ID does not match the field name findStoreLocation, so the layout must keep
      // this ID for the field to bind.
      id = R.id.findNordstromLocation;
      TextView findStoreLocation = ViewBindings.findChildViewById(rootView, id);
      if (findStoreLocation == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Lookups search all descendants of the root, so views nested inside this LinearLayout are
      // still found by the other steps.
      id = R.id.linksView;
      LinearLayout linksView = ViewBindings.findChildViewById(rootView, id);
      if (linksView == null) {
        break missingId;
      }

      id = R.id.reprintLabel;
      TextView reprintLabel = ViewBindings.findChildViewById(rootView, id);
      if (reprintLabel == null) {
        break missingId;
      }

      id = R.id.reschedulePickup;
      TextView reschedulePickup = ViewBindings.findChildViewById(rootView, id);
      if (reschedulePickup == null) {
        break missingId;
      }

      id = R.id.scheduleData;
      TextView scheduleData = ViewBindings.findChildViewById(rootView, id);
      if (scheduleData == null) {
        break missingId;
      }

      id = R.id.selectMethodButton;
      // findChildViewById is generic, so a view of another type under this ID fails with a
      // ClassCastException at this assignment rather than with the missing-view error.
      Button selectMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (selectMethodButton == null) {
        break missingId;
      }

      return new PickupOptionsBinding((LinearLayout) rootView, cancelPickup, changeMethod,
          findFedExLocation, findStoreLocation, headerText, headerTitle, linksView, reprintLabel,
          reschedulePickup, scheduleData, selectMethodButton);
    }
    // Reached only through a break from the block above, with id still holding the ID of the first
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
