/*
 * Looks up the seven child views of an inflated items block by id and holds them as final fields.
 * The constructor is private, so bind is the only entry point. The notice text is wrapped in
 * NoticeContainer, so callers reach it as noticeContainer.noticeText. getRoot() returns the very
 * root passed to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

/**
 * Binds the items block of the change-return-method screen (itemsView): a label and a list each for
 * the kept, exchanged and returned items. This class has no inflate method, so callers pass the
 * block's root to bind.
 */
public final class ScrollFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView keepingLabel;

  @NonNull
  public final RecyclerView keepingRecycler;

  @NonNull
  public final TextView exchangingLabel;

  @NonNull
  public final RecyclerView exchangingRecycler;

  @NonNull
  public final TextView returningLabel;

  @NonNull
  public final RecyclerView returningRecycler;

  /**
   * Built only by bind, from the noticeText found under the same root as the lists.
   */
  @NonNull
  public final NoticeContainer noticeContainer;

  /**
   * The notice block under the lists (noticeContainer) and its text.
   */
  public static final class NoticeContainer {
    @NonNull
    public final TextView noticeText;

    /**
     * Package-private, so code outside app.databinding can read a NoticeContainer but never build
     * one.
     */
    NoticeContainer(@NonNull TextView noticeText) {
      this.noticeText = noticeText;
    }
  }

  private ScrollFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView keepingLabel,
      @NonNull RecyclerView keepingRecycler, @NonNull TextView exchangingLabel,
      @NonNull RecyclerView exchangingRecycler, @NonNull TextView returningLabel,
      @NonNull RecyclerView returningRecycler, @NonNull NoticeContainer noticeContainer) {
    this.rootView = rootView;
    this.keepingLabel = keepingLabel;
    this.keepingRecycler = keepingRecycler;
    this.exchangingLabel = exchangingLabel;
    this.exchangingRecycler = exchangingRecycler;
    this.returningLabel = returningLabel;
    this.returningRecycler = returningRecycler;
    this.noticeContainer = noticeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFooterBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that a miss can name that id in the error below.
    int id;
    // Any missing view breaks out of this labeled block to the throw, so the method returns only
    // when all seven lookups succeed. The lookups run in field order and the first miss is the one
    // reported. For example, with both exchangingLabel and noticeText absent, the message names
    // exchangingLabel.
    missingId: {
      id = R.id.keepingLabel;
      TextView keepingLabel = ViewBindings.findChildViewById(rootView, id);
      if (keepingLabel == null) {
        break missingId;
      }

      id = R.id.keepingRecycler;
      RecyclerView keepingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (keepingRecycler == null) {
        break missingId;
      }

      id = R.id.exchangingLabel;
      TextView exchangingLabel = ViewBindings.findChildViewById(rootView, id);
      if (exchangingLabel == null) {
        break missingId;
      }

      id = R.id.exchangingRecycler;
      RecyclerView exchangingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (exchangingRecycler == null) {
        break missingId;
      }

      id = R.id.returningLabel;
      TextView returningLabel = ViewBindings.findChildViewById(rootView, id);
      if (returningLabel == null) {
        break missingId;
      }

      id = R.id.returningRecycler;
      RecyclerView returningRecycler = ViewBindings.findChildViewById(rootView, id);
      if (returningRecycler == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ScrollFooterBinding((LinearLayout) rootView, keepingLabel, keepingRecycler,
          exchangingLabel, exchangingRecycler, returningLabel, returningRecycler,
          new NoticeContainer(noticeText));
    }
    // getResourceName returns the full "package:id/name" form, so the message ends with, for
    // example, "id/keepingRecycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
