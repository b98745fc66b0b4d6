/*
 * Declares typed view fields for a profile edit screen, plus a bindable PhotoViewModel slot. The
 * views are an avatar image and photo layout, an embedded RootFrameBinding upload section, name
 * and email rows, error text and a save button. A concrete subclass supplies the already located
 * views through the constructor and provides setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.photo.PhotoViewModel;
import com.dalvobex.member.util.view.NetworkImageView;
import com.dalvobex.member.util.view.TCEditText;

public abstract class ProfileEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout photoLayout;

  @NonNull
  public final NetworkImageView avatarImage;

  /**
   * The photo upload area is an included layout kept as its own binding object, so its views are
   * reached through it rather than directly.
   */
  @NonNull
  public final RootFrameBinding photoUpload;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TCEditText nameEditText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button saveButton;

  /**
   * Bindable so layout expressions can read it; setViewModel is the declared way to change it.
   */
  @Bindable
  protected PhotoViewModel viewModel;

  /**
   * The int is passed to ViewDataBinding as the number of observer slots the subclass will use.
   */
  protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, LinearLayout photoLayout, NetworkImageView avatarImage,
      RootFrameBinding photoUpload, TextView titleText, LinearLayout nameLayout,
      TCEditText nameEditText, TextView subtitleText, LinearLayout emailLayout, TextView errorText,
      Button saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.photoLayout = photoLayout;
    this.avatarImage = avatarImage;
    this.photoUpload = photoUpload;
    this.titleText = titleText;
    this.nameLayout = nameLayout;
    this.nameEditText = nameEditText;
    this.subtitleText = subtitleText;
    this.emailLayout = emailLayout;
    this.errorText = errorText;
    this.saveButton = saveButton;
  }

  public abstract void setViewModel(@Nullable PhotoViewModel viewModel);
}
