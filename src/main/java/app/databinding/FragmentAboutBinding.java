/*
 * Binds the about screen's layout: inflate creates it from R.layout.fragment_about, and bind looks
 * up ten required text views by id, failing fast if any is absent. The result keeps the
 * LinearLayout root privately, returned by getRoot, and each child as a public final field, so
 * callers reach views without further lookups. Nothing is cached between calls, so each bind call
 * walks the view tree again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvobex.member.R;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so that callers see the root's type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView appVersionCode;

  @NonNull
  public final TextView appVersionName;

  @NonNull
  public final TextView doNotTrackMe;

  @NonNull
  public final TextView hiring;

  @NonNull
  public final TextView linkFacebook;

  @NonNull
  public final TextView linkInstagram;

  @NonNull
  public final TextView linkTwitter;

  @NonNull
  public final TextView openSourceLicenses;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfService;

  /**
   * Private so that every instance comes from bind, which has already checked that each view is
   * present.
   */
  private FragmentAboutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView appVersionCode,
      @NonNull TextView appVersionName, @NonNull TextView doNotTrackMe, @NonNull TextView hiring,
      @NonNull TextView linkFacebook, @NonNull TextView linkInstagram,
      @NonNull TextView linkTwitter, @NonNull TextView openSourceLicenses,
      @NonNull TextView privacyPolicy, @NonNull TextView termsOfService) {
    this.rootLayout = rootLayout;
    this.appVersionCode = appVersionCode;
    this.appVersionName = appVersionName;
    this.doNotTrackMe = doNotTrackMe;
    this.hiring = hiring;
    this.linkFacebook = linkFacebook;
    this.linkInstagram = linkInstagram;
    this.linkTwitter = linkTwitter;
    this.openSourceLicenses = openSourceLicenses;
    this.privacyPolicy = privacyPolicy;
    this.termsOfService = termsOfService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with attachToParent false so the returned view is the layout's own root, not the
   * parent, and then adds it by hand; parent must be non-null when attachToParent is true, or
   * addView throws NullPointerException. A null parent with false is allowed, though the root then
   * gets no layout params from a parent.
   */
  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup that returns null breaks out with id still holding the id that
    // failed. For example, if hiring is missing, id is R.id.hiring, and the three views already
    // found are discarded.
    missingId: {
      id = R.id.appVersionCode;
      TextView appVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (appVersionCode == null) {
        break missingId;
      }

      id = R.id.appVersionName;
      TextView appVersionName = ViewBindings.findChildViewById(rootView, id);
      if (appVersionName == null) {
        break missingId;
      }

      id = R.id.doNotTrackMe;
      TextView doNotTrackMe = ViewBindings.findChildViewById(rootView, id);
      if (doNotTrackMe == null) {
        break missingId;
      }

      id = R.id.hiring;
      TextView hiring = ViewBindings.findChildViewById(rootView, id);
      if (hiring == null) {
        break missingId;
      }

      id = R.id.linkFacebook;
      TextView linkFacebook = ViewBindings.findChildViewById(rootView, id);
      if (linkFacebook == null) {
        break missingId;
      }

      id = R.id.linkInstagram;
      TextView linkInstagram = ViewBindings.findChildViewById(rootView, id);
      if (linkInstagram == null) {
        break missingId;
      }

      id = R.id.linkTwitter;
      TextView linkTwitter = ViewBindings.findChildViewById(rootView, id);
      if (linkTwitter == null) {
        break missingId;
      }

      id = R.id.openSourceLicenses;
      TextView openSourceLicenses = ViewBindings.findChildViewById(rootView, id);
      if (openSourceLicenses == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.termsOfService;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentAboutBinding((LinearLayout) rootView, appVersionCode, appVersionName,
          doNotTrackMe, hiring, linkFacebook, linkInstagram, linkTwitter, openSourceLicenses,
          privacyPolicy, termsOfService);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view;
    // getResourceName itself throws NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
