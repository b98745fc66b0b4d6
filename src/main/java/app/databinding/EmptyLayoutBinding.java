/*
 * Wraps a LinearLayout that has no children to look up, so bind only checks the root for null and
 * casts it. A null root throws NullPointerException with the message "rootView", and any other
 * root type throws ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class EmptyLayoutBinding implements ViewBinding {

	@NonNull
	private final LinearLayout rootLayout;

	private EmptyLayoutBinding(@NonNull LinearLayout rootLayout) {
		this.rootLayout = rootLayout;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static EmptyLayoutBinding bind(@NonNull View rootView) {
		Objects.requireNonNull(rootView, "rootView");

		return new EmptyLayoutBinding((LinearLayout) rootView);
	}
}
