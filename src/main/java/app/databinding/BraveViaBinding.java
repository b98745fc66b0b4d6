/*
 * Finds the views of a product card inside a LinearLayout root and keeps them as final fields.
 * These are brand, name, color, size, price and reduced price, caring and decision text, a
 * more-options text, a stylist avatar and note, and an image slide. The static bind method looks
 * up the ids in a fixed order and stores the current id before each lookup. On the first miss it
 * breaks out of a labeled block, so the exception names exactly that view. getRoot returns the
 * root so a caller can add it to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class BraveViaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout productInfoLayout;

  @NonNull
  public final ImageView stylistAvatar;

  @NonNull
  public final TextView stylistNote;

  @NonNull
  public final LinearLayout stylistNoteView;

  @NonNull
  public final TextView braveViaBrand;

  @NonNull
  public final TextView braveViaCaringText;

  @NonNull
  public final TextView braveViaColor;

  @NonNull
  public final TextView braveViaDecisionComment;

  /**
   * A nested binding rather than a view. The child found under R.id.braveViaImage is wrapped by
   * SlideImageBinding.bind, so its own children are reached through this object.
   */
  @NonNull
  public final SlideImageBinding braveViaImage;

  @NonNull
  public final TextView braveViaMoreOptions;

  @NonNull
  public final TextView braveViaName;

  @NonNull
  public final TextView braveViaPrice;

  @NonNull
  public final TextView braveViaPriceReduced;

  @NonNull
  public final TextView braveViaSize;

  private BraveViaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout productInfoLayout, @NonNull ImageView stylistAvatar,
      @NonNull TextView stylistNote, @NonNull LinearLayout stylistNoteView,
      @NonNull TextView braveViaBrand, @NonNull TextView braveViaCaringText,
      @NonNull TextView braveViaColor, @NonNull TextView braveViaDecisionComment,
      @NonNull SlideImageBinding braveViaImage, @NonNull TextView braveViaMoreOptions,
      @NonNull TextView braveViaName, @NonNull TextView braveViaPrice,
      @NonNull TextView braveViaPriceReduced, @NonNull TextView braveViaSize) {
    this.rootView = rootView;
    this.productInfoLayout = productInfoLayout;
    this.stylistAvatar = stylistAvatar;
    this.stylistNote = stylistNote;
    this.stylistNoteView = stylistNoteView;
    this.braveViaBrand = braveViaBrand;
    this.braveViaCaringText = braveViaCaringText;
    this.braveViaColor = braveViaColor;
    this.braveViaDecisionComment = braveViaDecisionComment;
    this.braveViaImage = braveViaImage;
    this.braveViaMoreOptions = braveViaMoreOptions;
    this.braveViaName = braveViaName;
    this.braveViaPrice = braveViaPrice;
    this.braveViaPriceReduced = braveViaPriceReduced;
    this.braveViaSize = braveViaSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view that is already inflated and returns no partial binding. Each of the fourteen
   * children must be present, or the method throws.
   */
  @NonNull
  public static BraveViaBinding bind(@NonNull View rootView) {
    // Written before each lookup, so after a break it still holds the id that was not found. For
    // example, if stylistNote is absent, id equals R.id.stylistNote when control reaches the error
    // message.
    int id;
    missingId: {
      id = R.id.productInfoLayout;
      LinearLayout productInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (productInfoLayout == null) {
        break missingId;
      }

      id = R.id.stylistAvatar;
      ImageView stylistAvatar = ViewBindings.findChildViewById(rootView, id);
      if (stylistAvatar == null) {
        break missingId;
      }

      id = R.id.stylistNote;
      TextView stylistNote = ViewBindings.findChildViewById(rootView, id);
      if (stylistNote == null) {
        break missingId;
      }

      id = R.id.stylistNoteView;
      LinearLayout stylistNoteView = ViewBindings.findChildViewById(rootView, id);
      if (stylistNoteView == null) {
        break missingId;
      }

      id = R.id.braveViaBrand;
      TextView braveViaBrand = ViewBindings.findChildViewById(rootView, id);
      if (braveViaBrand == null) {
        break missingId;
      }

      // The field is named braveViaCaringText but is looked up by R.id.braveViaCaringTextView.
      // Renaming either side must keep this pairing.
      id = R.id.braveViaCaringTextView;
      TextView braveViaCaringText = ViewBindings.findChildViewById(rootView, id);
      if (braveViaCaringText == null) {
        break missingId;
      }

      id = R.id.braveViaColor;
      TextView braveViaColor = ViewBindings.findChildViewById(rootView, id);
      if (braveViaColor == null) {
        break missingId;
      }

      id = R.id.braveViaDecisionComment;
      TextView braveViaDecisionComment = ViewBindings.findChildViewById(rootView, id);
      if (braveViaDecisionComment == null) {
        break missingId;
      }

      id = R.id.braveViaImage;
      // Looked up as a plain View, because only the binding built from it is stored.
      View braveViaImage = ViewBindings.findChildViewById(rootView, id);
      if (braveViaImage == null) {
        break missingId;
      }
      // Runs only after the null check above, so SlideImageBinding.bind never receives null here.
      SlideImageBinding binding_braveViaImage = SlideImageBinding.bind(braveViaImage);

      id = R.id.braveViaMoreOptions;
      TextView braveViaMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (braveViaMoreOptions == null) {
        break missingId;
      }

      id = R.id.braveViaName;
      TextView braveViaName = ViewBindings.findChildViewById(rootView, id);
      if (braveViaName == null) {
        break missingId;
      }

      id = R.id.braveViaPrice;
      TextView braveViaPrice = ViewBindings.findChildViewById(rootView, id);
      if (braveViaPrice == null) {
        break missingId;
      }

      id = R.id.braveViaPriceReduced;
      TextView braveViaPriceReduced = ViewBindings.findChildViewById(rootView, id);
      if (braveViaPriceReduced == null) {
        break missingId;
      }

      id = R.id.braveViaSize;
      TextView braveViaSize = ViewBindings.findChildViewById(rootView, id);
      if (braveViaSize == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. Many constructor parameters share the
      // TextView type, so a reordered argument list would still compile but would attach the wrong
      // views.
      return new BraveViaBinding((LinearLayout) rootView, productInfoLayout, stylistAvatar,
          stylistNote, stylistNoteView, braveViaBrand, braveViaCaringText, braveViaColor,
          braveViaDecisionComment, binding_braveViaImage, braveViaMoreOptions, braveViaName,
          braveViaPrice, braveViaPriceReduced, braveViaSize);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, and it throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
