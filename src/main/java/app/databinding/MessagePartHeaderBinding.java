/*
 * Gives typed access to the sender row of the aa_message_part_header layout. inflate creates the
 * layout unattached, optionally adds it to the parent, and passes the root to bind. bind looks up
 * four required child views in a fixed order and returns the binding only when all of them are
 * found. The first missing view ends the search, and its resource name is put into a
 * NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;
import com.dalvobex.member.util.view.NetworkImageView;

public final class MessagePartHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout senderInfo;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final NetworkImageView senderPhoto;

  @NonNull
  public final TextView timestamp;

  private MessagePartHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout senderInfo, @NonNull TextView senderName,
      @NonNull NetworkImageView senderPhoto, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.senderInfo = senderInfo;
    this.senderName = senderName;
    this.senderPhoto = senderPhoto;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePartHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aa_message_part_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePartHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the missing
    // view. For example, if senderInfo is found but senderName is absent, the exception names
    // senderName and the last two lookups never run.
    missingId: {
      id = R.id.senderInfo;
      RelativeLayout senderInfo = ViewBindings.findChildViewById(rootView, id);
      if (senderInfo == null) {
        break missingId;
      }

      id = R.id.senderName;
      TextView senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.senderPhoto;
      NetworkImageView senderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (senderPhoto == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded. The root must be a LinearLayout, or the
      // cast throws.
      return new MessagePartHeaderBinding((LinearLayout) rootView, senderInfo, senderName,
          senderPhoto, timestamp);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
