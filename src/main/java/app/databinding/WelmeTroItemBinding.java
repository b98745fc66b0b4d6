/*
 * Finds the views of a trunk preview item under a CardView root and exposes them as final fields,
 * with no data binding or observers. inflate creates the layout and passes it to bind. bind looks
 * up every required child by id in a fixed order. It either builds the object or throws naming the
 * first missing id, so callers get a complete set of non-null views or an exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.ui.dashboard.trunks.overview.TrunkImagesView;

public final class WelmeTroItemBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public view field is required: bind throws rather than leave any of them null.
   */
  @NonNull
  public final LinearLayout extraInfoLayout;

  @NonNull
  public final LinearLayout extraInfoLayout2;

  @NonNull
  public final TextView extraInfoLinkTextView;

  @NonNull
  public final TextView extraInfoLinkTextView2A;

  @NonNull
  public final TextView extraInfoLinkTextView2B;

  @NonNull
  public final TextView extraInfoLinkTextView2C;

  @NonNull
  public final TextView extraInfoTextView;

  @NonNull
  public final TextView extraInfoTextView2;

  @NonNull
  public final TextView orderNumberTextView;

  @NonNull
  public final LinearLayout primaryItems;

  @NonNull
  public final LinearLayout secondaryItems;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView statusTextView2;

  @NonNull
  public final AppCompatButton trunkButton;

  @NonNull
  public final TrunkImagesView trunkImagesView;

  @NonNull
  public final TrunkImagesView trunkImagesView2;

  /**
   * Private so that instances come only from bind, after every view has been checked.
   */
  private WelmeTroItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout extraInfoLayout, @NonNull LinearLayout extraInfoLayout2,
      @NonNull TextView extraInfoLinkTextView, @NonNull TextView extraInfoLinkTextView2A,
      @NonNull TextView extraInfoLinkTextView2B, @NonNull TextView extraInfoLinkTextView2C,
      @NonNull TextView extraInfoTextView, @NonNull TextView extraInfoTextView2,
      @NonNull TextView orderNumberTextView, @NonNull LinearLayout primaryItems,
      @NonNull LinearLayout secondaryItems, @NonNull TextView statusTextView,
      @NonNull TextView statusTextView2, @NonNull AppCompatButton trunkButton,
      @NonNull TrunkImagesView trunkImagesView, @NonNull TrunkImagesView trunkImagesView2) {
    this.rootView = rootView;
    this.extraInfoLayout = extraInfoLayout;
    this.extraInfoLayout2 = extraInfoLayout2;
    this.extraInfoLinkTextView = extraInfoLinkTextView;
    this.extraInfoLinkTextView2A = extraInfoLinkTextView2A;
    this.extraInfoLinkTextView2B = extraInfoLinkTextView2B;
    this.extraInfoLinkTextView2C = extraInfoLinkTextView2C;
    this.extraInfoTextView = extraInfoTextView;
    this.extraInfoTextView2 = extraInfoTextView2;
    this.orderNumberTextView = orderNumberTextView;
    this.primaryItems = primaryItems;
    this.secondaryItems = secondaryItems;
    this.statusTextView = statusTextView;
    this.statusTextView2 = statusTextView2;
    this.trunkButton = trunkButton;
    this.trunkImagesView = trunkImagesView;
    this.trunkImagesView2 = trunkImagesView2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind received, the top view of the layout.
    return rootView;
  }

  @NonNull
  public static WelmeTroItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root take layout parameters from parent
    // without being added yet; the add happens below only when asked.
    View root = inflater.inflate(R.layout.item_trunk_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required view is absent, and ClassCastException when
   * rootView is not a CardView or a child has an unexpected type.
   */
  @NonNull
  public static WelmeTroItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through to the next. A break jumps past the return, so the
    // return at the end of the block is reached only when all sixteen views were found.
    missingId: {
      id = R.id.extraInfoLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself, so an id on
      // the CardView would not count.
      LinearLayout extraInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout == null) {
        break missingId;
      }

      id = R.id.extraInfoLayout2;
      LinearLayout extraInfoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLayout2 == null) {
        break missingId;
      }

      id = R.id.extraInfoLinkTextView;
      TextView extraInfoLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLinkTextView == null) {
        break missingId;
      }

      id = R.id.extraInfoLinkTextView2A;
      TextView extraInfoLinkTextView2A = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLinkTextView2A == null) {
        break missingId;
      }

      id = R.id.extraInfoLinkTextView2B;
      TextView extraInfoLinkTextView2B = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLinkTextView2B == null) {
        break missingId;
      }

      id = R.id.extraInfoLinkTextView2C;
      TextView extraInfoLinkTextView2C = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLinkTextView2C == null) {
        break missingId;
      }

      id = R.id.extraInfoTextView;
      TextView extraInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoTextView == null) {
        break missingId;
      }

      id = R.id.extraInfoTextView2;
      TextView extraInfoTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoTextView2 == null) {
        break missingId;
      }

      id = R.id.orderNumberTextView;
      TextView orderNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTextView == null) {
        break missingId;
      }

      id = R.id.primaryItems;
      LinearLayout primaryItems = ViewBindings.findChildViewById(rootView, id);
      if (primaryItems == null) {
        break missingId;
      }

      id = R.id.secondaryItems;
      LinearLayout secondaryItems = ViewBindings.findChildViewById(rootView, id);
      if (secondaryItems == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.statusTextView2;
      TextView statusTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView2 == null) {
        break missingId;
      }

      id = R.id.trunkButton;
      AppCompatButton trunkButton = ViewBindings.findChildViewById(rootView, id);
      if (trunkButton == null) {
        break missingId;
      }

      id = R.id.trunkImagesView;
      // The same check repeats for each id; the order of the steps decides which missing view is
      // reported when several are absent.
      TrunkImagesView trunkImagesView = ViewBindings.findChildViewById(rootView, id);
      if (trunkImagesView == null) {
        break missingId;
      }

      id = R.id.trunkImagesView2;
      TrunkImagesView trunkImagesView2 = ViewBindings.findChildViewById(rootView, id);
      if (trunkImagesView2 == null) {
        break missingId;
      }

      // The cast ties this binding to layouts whose top view is a CardView.
      return new WelmeTroItemBinding((CardView) rootView, extraInfoLayout, extraInfoLayout2,
          extraInfoLinkTextView, extraInfoLinkTextView2A, extraInfoLinkTextView2B,
          extraInfoLinkTextView2C, extraInfoTextView, extraInfoTextView2, orderNumberTextView,
          primaryItems, secondaryItems, statusTextView, statusTextView2, trunkButton,
          trunkImagesView, trunkImagesView2);
    }
    // getResourceName gives the fully qualified name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException matches the non-null contract of the fields, and the message carries
    // the resource name rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
