/*
 * Binds a rating feedback layout whose LinearLayout root holds a feedback button, a feedback
 * block, five rating TextViews, a description TextView and a LinearLayout of smiles. Only bind is
 * offered, so the caller must supply an already inflated view; bind looks up nine children in a
 * fixed order and either returns a binding with all of them or throws naming the first id it could
 * not find.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class RatingFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final LinearLayout feedbackBlock;

  @NonNull
  public final TextView ratingOne;

  @NonNull
  public final TextView ratingTwo;

  @NonNull
  public final TextView ratingThree;

  @NonNull
  public final TextView ratingFour;

  @NonNull
  public final TextView ratingFive;

  @NonNull
  public final TextView ratingDescription;

  @NonNull
  public final LinearLayout ratingSmiles;

  /**
   * Private so instances come only from bind, which guarantees every field is non-null.
   */
  private RatingFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button feedbackButton,
      @NonNull LinearLayout feedbackBlock, @NonNull TextView ratingOne,
      @NonNull TextView ratingTwo, @NonNull TextView ratingThree, @NonNull TextView ratingFour,
      @NonNull TextView ratingFive, @NonNull TextView ratingDescription,
      @NonNull LinearLayout ratingSmiles) {
    this.rootView = rootView;
    this.feedbackButton = feedbackButton;
    this.feedbackBlock = feedbackBlock;
    this.ratingOne = ratingOne;
    this.ratingTwo = ratingTwo;
    this.ratingThree = ratingThree;
    this.ratingFour = ratingFour;
    this.ratingFive = ratingFive;
    this.ratingDescription = ratingDescription;
    this.ratingSmiles = ratingSmiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break to one shared error path; id is reassigned
    // before each search, so on break it identifies the failing view, e.g. rating3 when rating1
    // and rating2 were found.
    missingId: {
      id = R.id.buttonRatingFeedback;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.feedbackBlock;
      LinearLayout feedbackBlock = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBlock == null) {
        break missingId;
      }

      // The ids run rating1 to rating5 while the fields run ratingOne to ratingFive; the mapping
      // is one to one in order.
      id = R.id.rating1;
      TextView ratingOne = ViewBindings.findChildViewById(rootView, id);
      if (ratingOne == null) {
        break missingId;
      }

      id = R.id.rating2;
      TextView ratingTwo = ViewBindings.findChildViewById(rootView, id);
      if (ratingTwo == null) {
        break missingId;
      }

      id = R.id.rating3;
      TextView ratingThree = ViewBindings.findChildViewById(rootView, id);
      if (ratingThree == null) {
        break missingId;
      }

      id = R.id.rating4;
      TextView ratingFour = ViewBindings.findChildViewById(rootView, id);
      if (ratingFour == null) {
        break missingId;
      }

      id = R.id.rating5;
      TextView ratingFive = ViewBindings.findChildViewById(rootView, id);
      if (ratingFive == null) {
        break missingId;
      }

      id = R.id.ratingDescription;
      TextView ratingDescription = ViewBindings.findChildViewById(rootView, id);
      if (ratingDescription == null) {
        break missingId;
      }

      // ratingSmiles is checked last, so a layout missing both it and an earlier view reports only
      // the earlier one.
      id = R.id.ratingSmiles;
      LinearLayout ratingSmiles = ViewBindings.findChildViewById(rootView, id);
      if (ratingSmiles == null) {
        break missingId;
      }

      // The root is not looked up, only cast, so a root that is not a LinearLayout throws
      // ClassCastException after all nine lookups have succeeded.
      return new RatingFeedbackBinding((LinearLayout) rootView, feedbackButton, feedbackBlock,
          ratingOne, ratingTwo, ratingThree, ratingFour, ratingFive, ratingDescription,
          ratingSmiles);
    }
    // getResourceName converts the numeric id to its package:type/name form for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
