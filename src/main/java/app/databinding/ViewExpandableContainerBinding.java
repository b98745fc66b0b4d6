/*
 * Binds an expandable section made of a label row, which holds an image and a title, and a content
 * container. inflate adds the layout straight into the given parent and binds the parent itself,
 * so getRoot returns that parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

import java.util.Objects;

public final class ViewExpandableContainerBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any view as root without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout label;

  @NonNull
  public final ImageView labelImage;

  @NonNull
  public final TextView labelTitle;

  private ViewExpandableContainerBinding(@NonNull View rootView, @NonNull LinearLayout container,
      @NonNull RelativeLayout label, @NonNull ImageView labelImage, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.labelImage = labelImage;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory; a null one fails here with the message "parent" before any inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, so the lookups below search the
    // parent's children.
    inflater.inflate(R.layout.view_expandable_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewExpandableContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids carry a tc_ex prefix in the layout but map to shorter field names; the first absent
      // view stops the lookups and is the one reported.
      id = R.id.tc_ex_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tc_ex_label;
      RelativeLayout label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tc_ex_label_img;
      ImageView labelImage = ViewBindings.findChildViewById(rootView, id);
      if (labelImage == null) {
        break missingId;
      }

      id = R.id.tc_ex_label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      return new ViewExpandableContainerBinding(rootView, container, label, labelImage, labelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
