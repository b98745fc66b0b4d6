/*
 * Binds a card layout whose CardView root holds an image, a loading spinner, an error panel with a
 * retry control, a zoom control, and positive and negative indicator images. inflate builds the
 * view tree and passes it to bind. bind resolves the seven children in a fixed order and builds
 * the instance only if all are found; otherwise it throws, naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class SwipeCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ImageView negativeIndicator;

  @NonNull
  public final ImageView positiveIndicator;

  /**
   * Typed as TextView, so the layout element with retry_button must be a TextView or subclass, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView retryButton;

  @NonNull
  public final ImageView zoomButton;

  private SwipeCardBinding(@NonNull CardView rootView, @NonNull LinearLayout errorView,
      @NonNull ImageView imageView, @NonNull ProgressBar loadingSpinner,
      @NonNull ImageView negativeIndicator, @NonNull ImageView positiveIndicator,
      @NonNull TextView retryButton, @NonNull ImageView zoomButton) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.imageView = imageView;
    this.loadingSpinner = loadingSpinner;
    this.negativeIndicator = negativeIndicator;
    this.positiveIndicator = positiveIndicator;
    this.retryButton = retryButton;
    this.zoomButton = zoomButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand only when attachToParent is true; a null parent in that case
    // throws at addView.
    View root = inflater.inflate(R.layout.view_style_swipe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // IDs use underscores while fields use camel case, so error_view feeds errorView and each
      // later lookup follows the same pattern.
      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.negative_indicator;
      ImageView negativeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (negativeIndicator == null) {
        break missingId;
      }

      id = R.id.positive_indicator;
      ImageView positiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (positiveIndicator == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.zoom_button;
      ImageView zoomButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomButton == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws a ClassCastException after all seven
      // lookups have succeeded.
      return new SwipeCardBinding((CardView) rootView, errorView, imageView, loadingSpinner,
          negativeIndicator, positiveIndicator, retryButton, zoomButton);
    }
    // id holds the ID whose lookup failed; for example, if only zoom_button is absent, the six
    // earlier lookups succeed and the message names zoom_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
