/*
 * The layout's root is itself a TextView, so bind does no child lookup. It rejects null and uses
 * the same view as both root and textView. inflate creates the layout detached and adds it to the
 * parent only on request.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvobex.member.R;

import java.util.Objects;

public final class StateListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private StateListItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false means bind receives the TextView itself. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.item_state_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateListItemBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is not a TextView. textView and rootView are the same
    // object.
    TextView textView = (TextView) rootView;

    return new StateListItemBinding((TextView) rootView, textView);
  }
}
