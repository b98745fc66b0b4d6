/*
 * Wraps the account-created layout, a LinearLayout root with one required button, so callers reach
 * the button through a typed field. inflate builds the view tree and passes it to bind, which also
 * works on a view that is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class AccountCreatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatButton letsGoButton;

  private AccountCreatedBinding(@NonNull LinearLayout root, @NonNull AppCompatButton letsGoButton) {
    this.root = root;
    this.letsGoButton = letsGoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout parameters; addView then attaches
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_account_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountCreatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lets_go_button;
      AppCompatButton letsGoButton = ViewBindings.findChildViewById(rootView, id);
      if (letsGoButton == null) {
        break missingId;
      }

      return new AccountCreatedBinding((LinearLayout) rootView, letsGoButton);
    }
    // Reached only via break missingId, so id still holds the button id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
