/*
 * Wraps an already-inflated view of any type as its root. bind rejects null with a
 * NullPointerException that names rootView, and getRoot returns that same view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds one included row of the account settings list (section breaks and the support section).
 * No children are looked up, and there is no inflate method.
 */
public final class NavigationItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NavigationItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No cast is made, so any View subclass is accepted.
    return new NavigationItemBinding(rootView);
  }
}
