/*
 * Wraps an already inflated LinearLayout as a ViewBinding whose getRoot() returns it. The
 * constructor is private, so bind is the only way to make one.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the purchase block of the change-return-method screen (purchaseView), shown or hidden as a
 * whole. No children are looked up, and there is no inflate method.
 */
public final class ScrollActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ScrollActionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollActionsBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView". A root that
    // is not a LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ScrollActionsBinding((LinearLayout) rootView);
  }
}
