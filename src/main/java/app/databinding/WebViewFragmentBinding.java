/*
 * Binds the web view fragment layout: a FrameLayout root with two LinearLayouts and a WebView.
 * inflate creates the view without attaching it and optionally adds it to the parent. bind finds
 * the three children by id, failing on the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class WebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLoadingDialog;

  @NonNull
  public final LinearLayout loadingSpinner;

  @NonNull
  public final WebView webView;

  private WebViewFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llLoadingDialog, @NonNull LinearLayout loadingSpinner,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.llLoadingDialog = llLoadingDialog;
    this.loadingSpinner = loadingSpinner;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives this root either way; addView on a null parent fails, so attachToParent true
    // needs a parent.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported
    int id;
    missingId: {
      // These ids use underscores, ll_loading_dialog and loading_spinner, unlike the field names,
      // so search the layout by id when editing it.
      id = R.id.ll_loading_dialog;
      LinearLayout llLoadingDialog = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingDialog == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      LinearLayout loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.webView;
      // A view of another class under the webView id fails the implicit generic cast with
      // ClassCastException rather than reaching the null check.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout, the same type getRoot returns.
      return new WebViewFragmentBinding((FrameLayout) rootView, llLoadingDialog, loadingSpinner,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
