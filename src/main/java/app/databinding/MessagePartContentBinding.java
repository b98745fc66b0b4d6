/*
 * Binds the message part content layout: a LinearLayout root holding an image, a content card, a
 * title, a description and an included corrupt-part layout. inflate creates the view and passes it
 * to bind, which resolves the children in a fixed order. bind stops at the first missing child by
 * throwing with its resource name. The included layout is not kept as a plain View but wrapped in
 * its own CorruptTextBinding, so callers reach its children through corruptLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.CloudinaryImageView;

/**
 * Message content view.
 * Consists of an image, title, description, and corrupt part messaging
 */
public final class MessagePartContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CloudinaryImageView cloudinaryImage;

  @NonNull
  public final CardView contentCard;

  @NonNull
  public final CorruptTextBinding corruptLayout;

  @NonNull
  public final TextView contentDescription;

  @NonNull
  public final TextView contentTitle;

  private MessagePartContentBinding(@NonNull LinearLayout rootView,
      @NonNull CloudinaryImageView cloudinaryImage, @NonNull CardView contentCard,
      @NonNull CorruptTextBinding corruptLayout, @NonNull TextView contentDescription,
      @NonNull TextView contentTitle) {
    this.rootView = rootView;
    this.cloudinaryImage = cloudinaryImage;
    this.contentCard = contentCard;
    this.corruptLayout = corruptLayout;
    this.contentDescription = contentDescription;
    this.contentTitle = contentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePartContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params here. Attaching happens explicitly
    // below, so bind always receives the inflated row rather than the parent.
    View root = inflater.inflate(R.layout.aa_message_part_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePartContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.civ_cloudinary_image;
      CloudinaryImageView cloudinaryImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudinaryImage == null) {
        break missingId;
      }

      id = R.id.cv_message_part_content;
      CardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      // layout_corrupt is the root of an included layout, so it is first found as a plain View and
      // then bound separately.
      id = R.id.layout_corrupt;
      View layoutCorrupt = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorrupt == null) {
        break missingId;
      }
      // CorruptTextBinding.bind runs before the remaining lookups, so its checks on the included
      // layout's children happen before the title and description here are checked.
      CorruptTextBinding corruptLayout = CorruptTextBinding.bind(layoutCorrupt);

      id = R.id.tv_content_description;
      TextView contentDescription = ViewBindings.findChildViewById(rootView, id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      // All five child lookups must succeed before the root is cast to LinearLayout. Any other
      // root type fails here with ClassCastException instead of the missing-view error.
      return new MessagePartContentBinding((LinearLayout) rootView, cloudinaryImage, contentCard,
          corruptLayout, contentDescription, contentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
