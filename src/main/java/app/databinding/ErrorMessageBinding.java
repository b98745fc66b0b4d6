/*
 * Wraps the error message box layout with direct references to its header and description views,
 * so callers skip repeated lookups. The layout is inflated straight into a caller-supplied parent,
 * and that parent becomes the root. bind then searches the parent for both children and throws
 * with the missing view's resource name if either is absent.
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
import com.dalvobex.member.util.view.LinkedTextView;

import java.util.Objects;

/**
 * Generic error message box.
 * Contains a header/description.
 */
public final class ErrorMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinkedTextView description;

  @NonNull
  public final TextView header;

  private ErrorMessageBinding(@NonNull View rootView, @NonNull LinkedTextView description,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.description = description;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // inflate(int, ViewGroup) attaches the layout to a non-null parent, and bind then searches
    // that parent. With a null parent nothing would be attached for bind to find.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_error_message, parent);
    return bind(parent);
  }

  @NonNull
  public static ErrorMessageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break names the exact view that was missing.
    missingId: {
      id = R.id.description;
      LinkedTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new ErrorMessageBinding(rootView, description, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
