/*
 * Binds the dialog_tc layout to typed references. The inflate overloads build the view tree,
 * optionally attach it, and pass it to bind. bind finds eight required child views, casts the root
 * to LinearLayout and returns an immutable holder. The first absent child ends binding with an
 * exception that names its resource ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.ButtonLayout;
import com.dalvobex.member.util.view.LinkedTextView;

public final class TcDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final ButtonLayout decisionView;

  @NonNull
  public final LinkedTextView description;

  @NonNull
  public final Button firstDecisionButton;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondDecisionButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView title;

  /**
   * Parameters are ordered differently from the fields: primaryButton, secondaryButton and title
   * come before the two decision buttons. bind must pass arguments in this order, because all four
   * buttons share the Button type and a swap would still compile.
   */
  private TcDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView content,
      @NonNull ButtonLayout decisionView, @NonNull LinkedTextView description,
      @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull TextView title,
      @NonNull Button firstDecisionButton, @NonNull Button secondDecisionButton) {
    this.rootView = rootView;
    this.content = content;
    this.decisionView = decisionView;
    this.description = description;
    this.firstDecisionButton = firstDecisionButton;
    this.primaryButton = primaryButton;
    this.secondDecisionButton = secondDecisionButton;
    this.secondaryButton = secondaryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflation has no container to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by addView below so that the inflated
    // root, not parent, is returned; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the ID that was not found.
    // Lookups follow constructor order, not field order.
    missingId: {
      id = R.id.tcDialogContent;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tcDialogDecisionView;
      // The view under this ID must be a ButtonLayout, and the next one a LinkedTextView, or the
      // assignment throws ClassCastException.
      ButtonLayout decisionView = ViewBindings.findChildViewById(rootView, id);
      if (decisionView == null) {
        break missingId;
      }

      id = R.id.tcDialogDescription;
      LinkedTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tcDialogPrimaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.tcDialogSecondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tcDialogTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tcFirstDecisionButton;
      Button firstDecisionButton = ViewBindings.findChildViewById(rootView, id);
      if (firstDecisionButton == null) {
        break missingId;
      }

      id = R.id.tcSecondDecisionButton;
      Button secondDecisionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondDecisionButton == null) {
        break missingId;
      }

      return new TcDialogBinding((LinearLayout) rootView, content, decisionView, description,
          primaryButton, secondaryButton, title, firstDecisionButton, secondDecisionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
