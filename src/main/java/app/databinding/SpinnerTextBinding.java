/*
 * Binds a single TextView that a layout adds into an existing parent. inflate adds the layout's
 * views straight into parent and binds parent itself, so getRoot returns the caller's ViewGroup
 * rather than a new view. bind throws a NullPointerException naming the id if the text view is not
 * among its descendants.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

import java.util.Objects;

public final class SpinnerTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textView;

  private SpinnerTextBinding(@NonNull View rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, because the views can only be added into an existing group.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root this inflate call attaches the result to parent, and its return value
    // is not used.
    inflater.inflate(R.layout.view_tc_spinner, parent);
    // Binding parent rather than the inflated view means the lookup searches all of the parent's
    // children.
    return bind(parent);
  }

  @NonNull
  public static SpinnerTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tc_spinner_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView is kept as a plain View because no cast is needed when the root is the caller's
      // container.
      return new SpinnerTextBinding(rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
