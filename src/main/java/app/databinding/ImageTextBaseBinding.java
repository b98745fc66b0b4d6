/*
 * Declares typed references to an image view and subtitle and title text views under
 * ViewDataBinding, which a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.util.view.CloudinaryImageView;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final CloudinaryImageView imageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Views are stored as passed, with no lookup or null check. Note that subtitle comes before
   * title in the parameters.
   */
  protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CloudinaryImageView imageView, TextView subtitleTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }
}
