/*
 * Binds the trunk status layout, a LinearLayout root holding three Buttons, six TextViews, five
 * ImageViews and three inner LinearLayouts. inflate creates the view without attaching it,
 * optionally adds it to the parent, and passes it to bind. bind looks up each child by id in a
 * fixed order and stops at the first one missing. Callers reach the children through public final
 * fields, which the private constructor sets once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class FenleTraViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not Button, so any TextView subclass may carry this id in the layout;
   * changing the field type means the layout element must match the new type.
   */
  @NonNull
  public final TextView additionalActionButton;

  /**
   * errorActionButton, primaryActionButton and secondaryActionButton must be Button or a subclass
   * in the layout, because bind assigns each lookup result straight to a Button variable.
   */
  @NonNull
  public final Button errorActionButton;

  @NonNull
  public final Button primaryActionButton;

  @NonNull
  public final Button secondaryActionButton;

  @NonNull
  public final ImageView currentTrunkImage;

  @NonNull
  public final ImageView braveViaFourImage;

  @NonNull
  public final ImageView braveViaOneImage;

  @NonNull
  public final ImageView braveViaThreeImage;

  @NonNull
  public final ImageView braveViaTwoImage;

  @NonNull
  public final LinearLayout currentTrunkItemsLayout;

  /**
   * statusErrorLayout and trunkItemsLayout come from the ids statusErrorView and trunkItemsView,
   * so searching the layout for the field name will not find them.
   */
  @NonNull
  public final LinearLayout statusErrorLayout;

  @NonNull
  public final LinearLayout trunkItemsLayout;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final TextView secondaryHeader;

  @NonNull
  public final TextView viewCurrentTrunkItems;

  @NonNull
  public final TextView welcomeHeader;

  /**
   * Only bind calls this, and only after every lookup passed its null check, so each field is
   * non-null once the object exists.
   */
  private FenleTraViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalActionButton, @NonNull Button errorActionButton,
      @NonNull Button primaryActionButton, @NonNull Button secondaryActionButton,
      @NonNull ImageView currentTrunkImage, @NonNull ImageView braveViaFourImage,
      @NonNull ImageView braveViaOneImage, @NonNull ImageView braveViaThreeImage,
      @NonNull ImageView braveViaTwoImage, @NonNull LinearLayout currentTrunkItemsLayout,
      @NonNull LinearLayout statusErrorLayout, @NonNull LinearLayout trunkItemsLayout,
      @NonNull TextView descriptionHeader, @NonNull TextView headerView,
      @NonNull TextView secondaryHeader, @NonNull TextView viewCurrentTrunkItems,
      @NonNull TextView welcomeHeader) {
    this.rootView = rootView;
    this.additionalActionButton = additionalActionButton;
    this.errorActionButton = errorActionButton;
    this.primaryActionButton = primaryActionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.currentTrunkImage = currentTrunkImage;
    this.braveViaFourImage = braveViaFourImage;
    this.braveViaOneImage = braveViaOneImage;
    this.braveViaThreeImage = braveViaThreeImage;
    this.braveViaTwoImage = braveViaTwoImage;
    this.currentTrunkItemsLayout = currentTrunkItemsLayout;
    this.statusErrorLayout = statusErrorLayout;
    this.trunkItemsLayout = trunkItemsLayout;
    this.descriptionHeader = descriptionHeader;
    this.headerView = headerView;
    this.secondaryHeader = secondaryHeader;
    this.viewCurrentTrunkItems = viewCurrentTrunkItems;
    this.welcomeHeader = welcomeHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FenleTraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind gets the layout's own root; addView then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_trunk_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FenleTraViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported
    int id;
    // Each lookup sets id before searching, and a null result breaks out of this block to the
    // throw below. The reported id is therefore the first missing view in this order, and views
    // after it are never searched.
    missingId: {
      id = R.id.btnAdditionalActionButton;
      // findChildViewById is generic, so its result is cast to the declared variable type; a
      // layout element of another class fails here with ClassCastException instead of reaching the
      // null check.
      TextView additionalActionButton = ViewBindings.findChildViewById(rootView, id);
      if (additionalActionButton == null) {
        break missingId;
      }

      id = R.id.btnErrorActionButton;
      Button errorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (errorActionButton == null) {
        break missingId;
      }

      id = R.id.btnPrimaryActionButton;
      Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.btnSecondaryActionButton;
      Button secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.ivCurrentTrunkImage;
      ImageView currentTrunkImage = ViewBindings.findChildViewById(rootView, id);
      if (currentTrunkImage == null) {
        break missingId;
      }

      // The field names differ from the ids (ivBraveViaFour becomes braveViaFourImage), so match
      // them by id when editing the layout.
      id = R.id.ivBraveViaFour;
      ImageView braveViaFourImage = ViewBindings.findChildViewById(rootView, id);
      if (braveViaFourImage == null) {
        break missingId;
      }

      id = R.id.ivBraveViaOne;
      ImageView braveViaOneImage = ViewBindings.findChildViewById(rootView, id);
      if (braveViaOneImage == null) {
        break missingId;
      }

      id = R.id.ivBraveViaThree;
      ImageView braveViaThreeImage = ViewBindings.findChildViewById(rootView, id);
      if (braveViaThreeImage == null) {
        break missingId;
      }

      id = R.id.ivBraveViaTwo;
      ImageView braveViaTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (braveViaTwoImage == null) {
        break missingId;
      }

      id = R.id.llCurrentTrunkItems;
      LinearLayout currentTrunkItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentTrunkItemsLayout == null) {
        break missingId;
      }

      id = R.id.statusErrorView;
      LinearLayout statusErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusErrorLayout == null) {
        break missingId;
      }

      id = R.id.trunkItemsView;
      LinearLayout trunkItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (trunkItemsLayout == null) {
        break missingId;
      }

      id = R.id.tvDescriptionHeader;
      TextView descriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tvSecondaryHeader;
      TextView secondaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondaryHeader == null) {
        break missingId;
      }

      id = R.id.tvViewCurrentTrunkItems;
      TextView viewCurrentTrunkItems = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentTrunkItems == null) {
        break missingId;
      }

      id = R.id.tvWelcomeHeader;
      TextView welcomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHeader == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FenleTraViewBinding((LinearLayout) rootView, additionalActionButton,
          errorActionButton, primaryActionButton, secondaryActionButton, currentTrunkImage,
          braveViaFourImage, braveViaOneImage, braveViaThreeImage, braveViaTwoImage,
          currentTrunkItemsLayout, statusErrorLayout, trunkItemsLayout, descriptionHeader,
          headerView, secondaryHeader, viewCurrentTrunkItems, welcomeHeader);
    }
    // getResourceName turns the id of the first missing view into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
