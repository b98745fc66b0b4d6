/*
 * Abstract data-binding base for the homepage fragment layout, which has a toolbar include, a
 * scroll container, header, content and footer sections, a button and a status view. Its static
 * inflate methods go through the data-binding library, which inflates the fragment layout and
 * creates the binding subclass that fills these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalvobex.member.R;
import com.dalvobex.member.ui.dashboard.homepage.FenleTraView;

public abstract class HomepageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * A nested binding for an included layout rather than a plain view.
   */
  @NonNull
  public final RootFrameBinding toolbarContainer;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final FenleTraView statusView;

  protected HomepageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, LinearLayout contentLayout, LinearLayout headerLayout,
      LinearLayout footerLayout, RootFrameBinding toolbarContainer, ScrollView scrollContainer,
      FenleTraView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.toolbarContainer = toolbarContainer;
    this.scrollContainer = scrollContainer;
    this.statusView = statusView;
  }

  @NonNull
  public static HomepageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, which is null unless the app has installed
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomepageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_homepage into root, attaching it only when attachToRoot is
    // true, and returns the binding the library maps to that layout.
    return ViewDataBinding.<HomepageFragmentBinding>inflateInternal(inflater, R.layout.fragment_homepage, root, attachToRoot, component);
  }
}
