/*
 * Holds typed references to a request-detail message part: an embedded CorruptTextBinding header,
 * plus the layouts and text views for title, date, status, message and time. The static inflate
 * methods build it from R.layout.aa_message_part_request_detail through
 * ViewDataBinding.inflateInternal, which inflates that layout and returns its binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;

public abstract class MessagePartRequestDetailBinding extends ViewDataBinding {
  /**
   * The header is kept as its own binding object rather than as a plain view, so its views are
   * reached through this field.
   */
  @NonNull
  public final CorruptTextBinding requestDetailHeader;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timeText;

  protected MessagePartRequestDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CorruptTextBinding requestDetailHeader, LinearLayout contentLayout,
      RelativeLayout detailLayout, TextView titleText, TextView dateText, TextView statusText,
      TextView messageText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.requestDetailHeader = requestDetailHeader;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.titleText = titleText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.messageText = messageText;
    this.timeText = timeText;
  }

  @NonNull
  public static MessagePartRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default binding component, so callers that pass none get
    // the same result as the four-argument form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessagePartRequestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root. When root is null, nothing
    // is attached.
    return ViewDataBinding.<MessagePartRequestDetailBinding>inflateInternal(inflater, R.layout.aa_message_part_request_detail, root, attachToRoot, component);
  }
}
