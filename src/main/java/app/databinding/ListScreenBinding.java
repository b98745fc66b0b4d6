/*
 * Abstract data binding that holds references to a list screen's views: icon, close button, title,
 * image, subtitle, search field, empty state, RecyclerView, fragment container, footer and
 * actions. It is tied to a MessagesViewModel through the bindable mModel field, and a concrete
 * subclass supplies setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import messages.MessagesViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RelativeLayout emptyState;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout actions;

  @Bindable
  protected MessagesViewModel mModel;

  /**
   * Each view argument is stored in a final field, so the references stay fixed for the binding's
   * lifetime even when the model changes.
   */
  protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageButton closeButton, TextView titleText, ImageView image,
      TextView subtitle, LinearLayout header, RelativeLayout emptyState, LinearLayout container,
      LinearLayout footer, EditText searchInput, FrameLayout fragmentContainer,
      RecyclerView recyclerView, TextView actionText, LinearLayout actions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.image = image;
    this.subtitle = subtitle;
    this.header = header;
    this.emptyState = emptyState;
    this.container = container;
    this.footer = footer;
    this.searchInput = searchInput;
    this.fragmentContainer = fragmentContainer;
    this.recyclerView = recyclerView;
    this.actionText = actionText;
    this.actions = actions;
  }

  public abstract void setModel(@Nullable MessagesViewModel model);

}
