/*
 * Binds the referral row layout, a ConstraintLayout holding a LinearLayout and three text views
 * for email, name and state. inflate builds the tree detached and calls bind, which looks up the
 * four children in order and throws naming the first one absent; the views are kept only if all
 * four are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class ViewReferralItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout referralLayout;

  @NonNull
  public final TextView referralEmail;

  @NonNull
  public final TextView referralName;

  @NonNull
  public final TextView referralState;

  private ViewReferralItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout referralLayout, @NonNull TextView referralEmail,
      @NonNull TextView referralName, @NonNull TextView referralState) {
    this.rootView = rootView;
    this.referralLayout = referralLayout;
    this.referralEmail = referralEmail;
    this.referralName = referralName;
    this.referralState = referralState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReferralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the root's layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_referral_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReferralItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to that view's id, so a break reports the first absent view: if
    // the name view is missing, id holds R.id.referralName and the message names it, and the
    // layout and email found earlier are discarded.
    missingId: {
      id = R.id.llReferral;
      LinearLayout referralLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralLayout == null) {
        break missingId;
      }

      id = R.id.referralEmail;
      TextView referralEmail = ViewBindings.findChildViewById(rootView, id);
      if (referralEmail == null) {
        break missingId;
      }

      id = R.id.referralName;
      TextView referralName = ViewBindings.findChildViewById(rootView, id);
      if (referralName == null) {
        break missingId;
      }

      id = R.id.referralState;
      TextView referralState = ViewBindings.findChildViewById(rootView, id);
      if (referralState == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ViewReferralItemBinding((ConstraintLayout) rootView, referralLayout, referralEmail,
          referralName, referralState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
