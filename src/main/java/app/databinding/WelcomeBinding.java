/*
 * Binds the welcome screen: a LinearLayout root with a welcome image, two LinearLayout sections
 * and three buttons. inflate creates the screen from fragment_welcome, attaches it to parent only
 * on request, and passes it to bind. bind resolves the six children in order and throws with the
 * resource name of the first one absent. Callers then reach every view through the final fields
 * and the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button getStarted;

  @NonNull
  public final Button letsGetStarted;

  @NonNull
  public final Button signIn;

  /**
   * Some field names differ from their ids: welcomeImage is found under welcomeImageView, and
   * welcomeOcpLayout under welcomeOCPLayout. Searching layouts by field name misses them.
   */
  @NonNull
  public final ImageView welcomeImage;

  @NonNull
  public final LinearLayout welcomeLayout;

  @NonNull
  public final LinearLayout welcomeOcpLayout;

  private WelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button getStarted,
      @NonNull Button letsGetStarted, @NonNull Button signIn, @NonNull ImageView welcomeImage,
      @NonNull LinearLayout welcomeLayout, @NonNull LinearLayout welcomeOcpLayout) {
    this.rootView = rootView;
    this.getStarted = getStarted;
    this.letsGetStarted = letsGetStarted;
    this.signIn = signIn;
    this.welcomeImage = welcomeImage;
    this.welcomeLayout = welcomeLayout;
    this.welcomeOcpLayout = welcomeOcpLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the layout params the parent would give without
    // adding the view. attachToParent true then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before the lookup. If letsGetStarted is missing after getStarted was
      // found, the message names letsGetStarted.
      id = R.id.getStarted;
      Button getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.letsGetStarted;
      Button letsGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (letsGetStarted == null) {
        break missingId;
      }

      id = R.id.signIn;
      Button signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.welcomeImageView;
      ImageView welcomeImage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeImage == null) {
        break missingId;
      }

      id = R.id.welcomeLayout;
      LinearLayout welcomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLayout == null) {
        break missingId;
      }

      id = R.id.welcomeOCPLayout;
      LinearLayout welcomeOcpLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOcpLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six views are found, so another root type
      // fails with ClassCastException.
      return new WelcomeBinding((LinearLayout) rootView, getStarted, letsGetStarted, signIn,
          welcomeImage, welcomeLayout, welcomeOcpLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
