package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.TCToolbar;

/**
 * ViewBinding for a toolbar with a branded logo.
 */
public final class BrandedToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView brandedToolbarLogo;

  @NonNull
  public final TCToolbar toolbar;

  private BrandedToolbarBinding(@NonNull FrameLayout root, @NonNull ImageView brandedToolbarLogo,
      @NonNull TCToolbar toolbar) {
    this.root = root;
    this.brandedToolbarLogo = brandedToolbarLogo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * There is no inflate method, so callers pass a view already inflated whose root is a
   * FrameLayout, or the cast below throws.
   */
  @NonNull
  public static BrandedToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.brandedToolbarLogo;
      ImageView brandedToolbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandedToolbarLogo == null) {
        break missingId;
      }

      // The toolbar field is found under R.id.dalvoBexToolbar; rename either only together with
      // the layout.
      id = R.id.dalvoBexToolbar;
      TCToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BrandedToolbarBinding((FrameLayout) rootView, brandedToolbarLogo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
