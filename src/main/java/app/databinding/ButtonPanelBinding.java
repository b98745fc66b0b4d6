/*
 * Declares the abstract data-binding base for a panel with a primary button, a divider, an error
 * view, an included footer binding and an action button, driven by a WelneTraViewModel. Subclasses
 * resolve the views, pass them to the constructor, which stores them after the superclass setup,
 * and implement setButtonModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.welnetra.WelneTraViewModel;
import com.dalvobex.member.util.view.ErrorView;

public abstract class ButtonPanelBinding extends ViewDataBinding {
  @Bindable
  protected WelneTraViewModel mButtonModel;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button welneTraPrimaryButton;

  @NonNull
  public final ConstraintLayout rootPrimaryButtonContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final ErrorView errorView;

  /**
   * A nested binding for an included layout, not a View, so its views are reached through this
   * binding.
   */
  @NonNull
  public final DeliveryDetailsBinding footer;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * localFieldCount goes to ViewDataBinding, which sizes its tracking of observable fields from
   * it; the views are stored as given.
   */
  protected ButtonPanelBinding(Object bindingComponent, View view, int localFieldCount,
      LinearLayout root, Button welneTraPrimaryButton,
      ConstraintLayout rootPrimaryButtonContainer, View divider, ErrorView errorView,
      DeliveryDetailsBinding footer, AppCompatButton actionButton) {
    super(bindingComponent, view, localFieldCount);
    this.root = root;
    this.welneTraPrimaryButton = welneTraPrimaryButton;
    this.rootPrimaryButtonContainer = rootPrimaryButtonContainer;
    this.divider = divider;
    this.errorView = errorView;
    this.footer = footer;
    this.actionButton = actionButton;
  }

  /**
   * Accepts null, so implementations must allow the model to be cleared.
   */
  public abstract void setButtonModel(@Nullable WelneTraViewModel buttonModel);
}
