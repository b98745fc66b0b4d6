/*
 * Binds the view_credit_card_account layout, whose root must be a CardView: inflate loads the
 * layout detached, adds it to the parent if asked, then hands the root to bind. bind resolves
 * thirteen child views by id in a fixed order; the first lookup that returns null stops the
 * search, and the id it was seeking becomes the resource name in the NullPointerException message,
 * so only the first absent view is reported. On success every field is non-null and refers to a
 * view in the hierarchy under getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.RippleLayout;

/**
 * ViewBinding for the view_credit_card_account layout.
 */
public final class CreditCardAccountBinding implements ViewBinding {
  /**
   * The bound hierarchy's top view, returned by getRoot with its CardView type.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView cardLogo;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final LinearLayout cardNumberContainer;

  @NonNull
  public final TextView cardNumberMask;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout creditCardActionContainer;

  @NonNull
  public final RippleLayout creditCardCardView;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView nameOnCard;

  @NonNull
  public final Space spacer;

  @NonNull
  public final FrameLayout titleContainer;

  /**
   * Private, so instances come only from bind, directly or through inflate, after every lookup has
   * succeeded.
   */
  private CreditCardAccountBinding(@NonNull CardView root, @NonNull ImageView cardLogo,
      @NonNull TextView cardNumber, @NonNull LinearLayout cardNumberContainer,
      @NonNull TextView cardNumberMask, @NonNull TextView cardTitle,
      @NonNull LinearLayout creditCardActionContainer, @NonNull RippleLayout creditCardCardView,
      @NonNull TextView deleteButton, @NonNull View divider, @NonNull TextView expirationDate,
      @NonNull TextView nameOnCard, @NonNull Space spacer, @NonNull FrameLayout titleContainer) {
    this.root = root;
    this.cardLogo = cardLogo;
    this.cardNumber = cardNumber;
    this.cardNumberContainer = cardNumberContainer;
    this.cardNumberMask = cardNumberMask;
    this.cardTitle = cardTitle;
    this.creditCardActionContainer = creditCardActionContainer;
    this.creditCardCardView = creditCardCardView;
    this.deleteButton = deleteButton;
    this.divider = divider;
    this.expirationDate = expirationDate;
    this.nameOnCard = nameOnCard;
    this.spacer = spacer;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static CreditCardAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the root take layout params from it
    // without being added; the addView below attaches it when asked.
    View root = inflater.inflate(R.layout.view_credit_card_account, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; bind runs after attaching, so the
      // binding sees the root either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw, with id holding
    // the last id tried.
    missingId: {
      id = R.id.cardLogo;
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardNumberContainer;
      LinearLayout cardNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberContainer == null) {
        break missingId;
      }

      id = R.id.cardNumberMask;
      TextView cardNumberMask = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberMask == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.creditCardActionContainer;
      LinearLayout creditCardActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditCardActionContainer == null) {
        break missingId;
      }

      // A RippleLayout child, separate from the CardView root.
      id = R.id.creditCardCardView;
      RippleLayout creditCardCardView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCardView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Typed as plain View, so any view class carrying this id passes the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expirationDate;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.nameOnCard;
      TextView nameOnCard = ViewBindings.findChildViewById(rootView, id);
      if (nameOnCard == null) {
        break missingId;
      }

      // The only id here read from com.talradex.R instead of the app's R class, so it must exist
      // in that package's resources.
      id = com.talradex.R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a CardView;
      // arguments follow the constructor's order.
      return new CreditCardAccountBinding((CardView) rootView, cardLogo, cardNumber,
          cardNumberContainer, cardNumberMask, cardTitle, creditCardActionContainer,
          creditCardCardView, deleteButton, divider, expirationDate, nameOnCard, spacer,
          titleContainer);
    }
    // Example: if cardTitle is missing, cardLogo through cardNumberMask were found, id is
    // R.id.cardTitle, the message ends with its full resource name, and the views after it are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
