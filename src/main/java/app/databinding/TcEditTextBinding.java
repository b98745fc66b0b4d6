/*
 * Binds the view_tc_edit_text layout. inflate builds it and optionally attaches it. bind finds the
 * edit text, its TextInputLayout and a title, and uses the root LinearLayout itself as the
 * container field. A missing child ends binding with an exception naming the absent ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.dalvobex.member.R;

public final class TcEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView title;

  private TcEditTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull AppCompatEditText editText, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.editText = editText;
    this.textInputLayout = textInputLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tc_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the container
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.tcAppCompatEditText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // This ID comes from a different package's R class than the other lookups, so the title in
      // the layout must carry that ID. The failure message still resolves its name through the
      // root's Resources.
      id = com.talradex.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and linearLayout are the same object, so the container field and getRoot() return
      // the same view.
      return new TcEditTextBinding((LinearLayout) rootView, linearLayout, editText,
          textInputLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
