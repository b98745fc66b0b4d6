/*
 * Wraps a layout whose root FrameLayout is its only view; it offers bind but no inflate.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RootFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RootFrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootFrameBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView; a root of another type fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootFrameBinding((FrameLayout) rootView);
  }
}
