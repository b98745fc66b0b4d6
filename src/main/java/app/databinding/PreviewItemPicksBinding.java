/*
 * Wraps the preview-item-picks layout: a title, an included trunk layout, a radio group with
 * add-items and ship-only options, and an edit text for added items. inflate builds the view tree
 * and hands its root to bind. bind resolves each required child by ID in a fixed order and either
 * returns the holder or throws, naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class PreviewItemPicksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The included layout is held as its own binding rather than as a view, so its children are
   * reached through this field.
   */
  @NonNull
  public final EmptyLayoutBinding trunkLayout;

  @NonNull
  public final TextView previewTitleText;

  @NonNull
  public final RadioButton addItemsRadio;

  @NonNull
  public final RadioButton shipOnlyRadio;

  @NonNull
  public final RadioGroup shipOptionsGroup;

  @NonNull
  public final EditText addItemsEditText;

  private PreviewItemPicksBinding(@NonNull LinearLayout rootLayout,
      @NonNull EmptyLayoutBinding trunkLayout, @NonNull TextView previewTitleText,
      @NonNull RadioButton addItemsRadio, @NonNull RadioButton shipOnlyRadio,
      @NonNull RadioGroup shipOptionsGroup, @NonNull EditText addItemsEditText) {
    this.rootLayout = rootLayout;
    this.trunkLayout = trunkLayout;
    this.previewTitleText = previewTitleText;
    this.addItemsRadio = addItemsRadio;
    this.shipOnlyRadio = shipOnlyRadio;
    this.shipOptionsGroup = shipOptionsGroup;
    this.addItemsEditText = addItemsEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PreviewItemPicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees this item's own root. If attachToParent is true and parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_preview_item_picks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewItemPicksBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID it is about to look up, so after a break the message below names
    // exactly the view that was missing.
    missingId: {
      id = R.id.fullTrunkLayout;
      // Found as a plain View because only its presence is checked here. EmptyLayoutBinding.bind
      // then wraps it before the remaining lookups run.
      View trunkLayout = ViewBindings.findChildViewById(rootView, id);
      if (trunkLayout == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_trunkLayout = EmptyLayoutBinding.bind(trunkLayout);

      id = R.id.previewPickTitle;
      TextView previewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (previewTitleText == null) {
        break missingId;
      }

      id = R.id.radioAddItems;
      RadioButton addItemsRadio = ViewBindings.findChildViewById(rootView, id);
      if (addItemsRadio == null) {
        break missingId;
      }

      id = R.id.radioShipOnly;
      RadioButton shipOnlyRadio = ViewBindings.findChildViewById(rootView, id);
      if (shipOnlyRadio == null) {
        break missingId;
      }

      id = R.id.shipItRadioGroup;
      RadioGroup shipOptionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (shipOptionsGroup == null) {
        break missingId;
      }

      id = R.id.textAreaAddItems;
      EditText addItemsEditText = ViewBindings.findChildViewById(rootView, id);
      if (addItemsEditText == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout. A layout whose top element is another type fails
      // here with ClassCastException rather than with the missing-ID message.
      return new PreviewItemPicksBinding((LinearLayout) rootView, binding_trunkLayout,
          previewTitleText, addItemsRadio, shipOnlyRadio, shipOptionsGroup, addItemsEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
