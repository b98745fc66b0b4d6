/*
 * Wraps the footer layout's LinearLayout root and its two LinkedTextView children so callers reach
 * them through typed fields instead of repeated lookups. inflate builds the view tree without
 * attaching it, adds it to the parent only on request, then hands it to bind, which resolves each
 * child by id and throws with the missing id's resource name if one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.LinkedTextView;

public final class AccountCreationFooterBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkedTextView privacyTextView;

  @NonNull
  public final LinkedTextView signInTextView;

  private AccountCreationFooterBinding2(@NonNull LinearLayout rootView,
      @NonNull LinkedTextView privacyTextView, @NonNull LinkedTextView signInTextView) {
    this.rootView = rootView;
    this.privacyTextView = privacyTextView;
    this.signInTextView = signInTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCreationFooterBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView separately keeps the returned root
    // equal to the footer itself rather than the parent; when attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.view_account_creation_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCreationFooterBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first child that was not found; e.g. if privacyTextView exists but signInTextView does
    // not, the message names signInTextView.
    missingId: {
      id = R.id.privacyTextView;
      LinkedTextView privacyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyTextView == null) {
        break missingId;
      }

      id = R.id.signInTextView;
      LinkedTextView signInTextView = ViewBindings.findChildViewById(rootView, id);
      if (signInTextView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AccountCreationFooterBinding2((LinearLayout) rootView, privacyTextView,
          signInTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
