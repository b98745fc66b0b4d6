/*
 * Binds the featured_trunks_item layout: inflate loads the layout and hands its root to bind,
 * which looks up one image and three text views by id and throws a NullPointerException naming the
 * first one it cannot find. The result holds the LinearLayout root and the four child views; the
 * cast in bind requires the layout's top element to be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

/**
 * ViewBinding for the featured_trunks_item layout.
 */
public final class BrineNiaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView brineNiaImage;

  @NonNull
  public final TextView brineNiaBody;

  @NonNull
  public final TextView brineNiaLink;

  @NonNull
  public final TextView brineNiaTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private BrineNiaItemBinding(@NonNull LinearLayout root,
      @NonNull ImageView brineNiaImage, @NonNull TextView brineNiaBody,
      @NonNull TextView brineNiaLink, @NonNull TextView brineNiaTitle) {
    this.root = root;
    this.brineNiaImage = brineNiaImage;
    this.brineNiaBody = brineNiaBody;
    this.brineNiaLink = brineNiaLink;
    this.brineNiaTitle = brineNiaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrineNiaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrineNiaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and only added afterwards, so bind sees the same root
    // either way; passing the parent still lets its layout params apply.
    View root = inflater.inflate(R.layout.featured_trunks_item, parent, false);
    // A null parent with attachToParent true would fail here, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrineNiaItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id that was not found; success returns from inside.
    missingId: {
      id = R.id.ivBrineNia;
      ImageView brineNiaImage = ViewBindings.findChildViewById(rootView, id);
      if (brineNiaImage == null) {
        break missingId;
      }

      // The text fields are found under tvFeatureTrunk ids that differ from the field names, so an
      // id rename in the layout must be matched in these lookups.
      id = R.id.tvFeatureTrunkBody;
      TextView brineNiaBody = ViewBindings.findChildViewById(rootView, id);
      if (brineNiaBody == null) {
        break missingId;
      }

      id = R.id.tvFeatureTrunkLink;
      TextView brineNiaLink = ViewBindings.findChildViewById(rootView, id);
      if (brineNiaLink == null) {
        break missingId;
      }

      id = R.id.tvFeatureTrunkTitle;
      TextView brineNiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (brineNiaTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new BrineNiaItemBinding((LinearLayout) rootView, brineNiaImage,
          brineNiaBody, brineNiaLink, brineNiaTitle);
    }
    // Example: if tvFeatureTrunkLink is absent, the image and body were found, id holds
    // R.id.tvFeatureTrunkLink, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
