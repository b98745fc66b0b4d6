/*
 * Binds a message preview layout made of six image views in framed slots, a card, a last-item
 * frame, a more-text row, a ripple overlay and an included section wrapped as CorruptTextBinding.
 * inflate creates the view tree and hands it to bind, which looks up each child by id in a fixed
 * order and stops at the first one that is absent. Only when all are found does it build the
 * binding; otherwise the missing id's resource name goes into a NullPointerException. The root
 * must be a RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.CloudinaryImageView;
import com.dalvobex.member.util.view.RippleLayout;

public final class PreviewTrunkBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the RelativeLayout the layout inflates to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * welmeTro0 to welmeTro5 hold the views with ids civ_trunk_preview_0 to civ_trunk_preview_5,
   * matched by the same index.
   */
  @NonNull
  public final CloudinaryImageView welmeTro0;

  @NonNull
  public final CloudinaryImageView welmeTro1;

  @NonNull
  public final CloudinaryImageView welmeTro2;

  @NonNull
  public final CloudinaryImageView welmeTro3;

  @NonNull
  public final CloudinaryImageView welmeTro4;

  @NonNull
  public final CloudinaryImageView welmeTro5;

  @NonNull
  public final CardView welmeTroCard;

  /**
   * welmeTroFrame0 to welmeTroFrame5 match ids fl_trunk_preview_0 to fl_trunk_preview_5; the frame
   * and the image with the same index are separate fields.
   */
  @NonNull
  public final FrameLayout welmeTroFrame0;

  @NonNull
  public final FrameLayout welmeTroFrame1;

  @NonNull
  public final FrameLayout welmeTroFrame2;

  @NonNull
  public final FrameLayout welmeTroFrame3;

  @NonNull
  public final FrameLayout welmeTroFrame4;

  @NonNull
  public final FrameLayout welmeTroFrame5;

  @NonNull
  public final FrameLayout previewLastItem;

  /**
   * A nested binding rather than a view: bind finds the layout_corrupt view and wraps it with
   * CorruptTextBinding.bind.
   */
  @NonNull
  public final CorruptTextBinding corruptLayout;

  @NonNull
  public final LinearLayout moreTextLayout;

  @NonNull
  public final LinearLayout previewSecondRow;

  @NonNull
  public final RippleLayout rippleOverlay;

  @NonNull
  public final TextView moreText;

  /**
   * Private, so each instance comes from bind, which has already checked that every argument was
   * found.
   */
  private PreviewTrunkBinding(@NonNull RelativeLayout rootView,
      @NonNull CloudinaryImageView welmeTro0, @NonNull CloudinaryImageView welmeTro1,
      @NonNull CloudinaryImageView welmeTro2, @NonNull CloudinaryImageView welmeTro3,
      @NonNull CloudinaryImageView welmeTro4, @NonNull CloudinaryImageView welmeTro5,
      @NonNull CardView welmeTroCard, @NonNull FrameLayout welmeTroFrame0,
      @NonNull FrameLayout welmeTroFrame1, @NonNull FrameLayout welmeTroFrame2,
      @NonNull FrameLayout welmeTroFrame3, @NonNull FrameLayout welmeTroFrame4,
      @NonNull FrameLayout welmeTroFrame5, @NonNull FrameLayout previewLastItem,
      @NonNull CorruptTextBinding corruptLayout, @NonNull LinearLayout moreTextLayout,
      @NonNull LinearLayout previewSecondRow, @NonNull RippleLayout rippleOverlay,
      @NonNull TextView moreText) {
    this.rootView = rootView;
    this.welmeTro0 = welmeTro0;
    this.welmeTro1 = welmeTro1;
    this.welmeTro2 = welmeTro2;
    this.welmeTro3 = welmeTro3;
    this.welmeTro4 = welmeTro4;
    this.welmeTro5 = welmeTro5;
    this.welmeTroCard = welmeTroCard;
    this.welmeTroFrame0 = welmeTroFrame0;
    this.welmeTroFrame1 = welmeTroFrame1;
    this.welmeTroFrame2 = welmeTroFrame2;
    this.welmeTroFrame3 = welmeTroFrame3;
    this.welmeTroFrame4 = welmeTroFrame4;
    this.welmeTroFrame5 = welmeTroFrame5;
    this.previewLastItem = previewLastItem;
    this.corruptLayout = corruptLayout;
    this.moreTextLayout = moreTextLayout;
    this.previewSecondRow = previewSecondRow;
    this.rippleOverlay = rippleOverlay;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewTrunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the preview root itself, which bind needs as the
    // RelativeLayout to search; attachToParent true requires a non-null parent, because the root
    // is then added to it.
    View root = inflater.inflate(R.layout.aa_message_part_preview_trunk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewTrunkBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each lookup writes id first and breaks out on null, so the error names the first absent view
    // in this order, not in the order of the fields or the constructor.
    missingId: {
      id = R.id.civ_trunk_preview_0;
      CloudinaryImageView welmeTro0 = ViewBindings.findChildViewById(rootView, id);
      if (welmeTro0 == null) {
        break missingId;
      }

      id = R.id.civ_trunk_preview_1;
      CloudinaryImageView welmeTro1 = ViewBindings.findChildViewById(rootView, id);
      if (welmeTro1 == null) {
        break missingId;
      }

      id = R.id.civ_trunk_preview_2;
      CloudinaryImageView welmeTro2 = ViewBindings.findChildViewById(rootView, id);
      if (welmeTro2 == null) {
        break missingId;
      }

      id = R.id.civ_trunk_preview_3;
      CloudinaryImageView welmeTro3 = ViewBindings.findChildViewById(rootView, id);
      if (welmeTro3 == null) {
        break missingId;
      }

      id = R.id.civ_trunk_preview_4;
      CloudinaryImageView welmeTro4 = ViewBindings.findChildViewById(rootView, id);
      if (welmeTro4 == null) {
        break missingId;
      }

      id = R.id.civ_trunk_preview_5;
      CloudinaryImageView welmeTro5 = ViewBindings.findChildViewById(rootView, id);
      if (welmeTro5 == null) {
        break missingId;
      }

      id = R.id.cv_trunk_preview;
      CardView welmeTroCard = ViewBindings.findChildViewById(rootView, id);
      if (welmeTroCard == null) {
        break missingId;
      }

      // previewLastItem is looked up between the card and the frames, which sets its place in the
      // failure order even though it comes later in the constructor.
      id = R.id.fl_preview_last_item;
      FrameLayout previewLastItem = ViewBindings.findChildViewById(rootView, id);
      if (previewLastItem == null) {
        break missingId;
      }

      id = R.id.fl_trunk_preview_0;
      FrameLayout welmeTroFrame0 = ViewBindings.findChildViewById(rootView, id);
      if (welmeTroFrame0 == null) {
        break missingId;
      }

      id = R.id.fl_trunk_preview_1;
      FrameLayout welmeTroFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (welmeTroFrame1 == null) {
        break missingId;
      }

      id = R.id.fl_trunk_preview_2;
      FrameLayout welmeTroFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (welmeTroFrame2 == null) {
        break missingId;
      }

      id = R.id.fl_trunk_preview_3;
      FrameLayout welmeTroFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (welmeTroFrame3 == null) {
        break missingId;
      }

      id = R.id.fl_trunk_preview_4;
      FrameLayout welmeTroFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (welmeTroFrame4 == null) {
        break missingId;
      }

      id = R.id.fl_trunk_preview_5;
      FrameLayout welmeTroFrame5 = ViewBindings.findChildViewById(rootView, id);
      if (welmeTroFrame5 == null) {
        break missingId;
      }

      id = R.id.layout_corrupt;
      // Found as a plain View because it is handed to CorruptTextBinding.bind, whose own checks
      // run only after this presence test passes.
      View layoutCorrupt = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorrupt == null) {
        break missingId;
      }
      CorruptTextBinding corruptLayout = CorruptTextBinding.bind(layoutCorrupt);

      id = R.id.ll_more_text;
      LinearLayout moreTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreTextLayout == null) {
        break missingId;
      }

      id = R.id.ll_preview_second_row;
      LinearLayout previewSecondRow = ViewBindings.findChildViewById(rootView, id);
      if (previewSecondRow == null) {
        break missingId;
      }

      id = R.id.rippleOverlay;
      RippleLayout rippleOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rippleOverlay == null) {
        break missingId;
      }

      id = R.id.tv_more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new PreviewTrunkBinding((RelativeLayout) rootView, welmeTro0, welmeTro1,
          welmeTro2, welmeTro3, welmeTro4, welmeTro5, welmeTroCard,
          welmeTroFrame0, welmeTroFrame1, welmeTroFrame2, welmeTroFrame3,
          welmeTroFrame4, welmeTroFrame5, previewLastItem, corruptLayout, moreTextLayout,
          previewSecondRow, rippleOverlay, moreText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
