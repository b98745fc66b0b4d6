/*
 * Abstract data-binding base for a menu screen built from five large navigation views, two menu
 * sections, three labels, two action buttons and an error view. The subclass passes each view
 * found in the inflated layout to the constructor, which keeps them in public final fields for
 * callers. The subclass also implements setViewModel, which takes a TrunksViewModel stored in the
 * bindable viewModel field.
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

import com.dalvobex.member.util.view.ErrorView;
import com.dalvobex.member.util.view.LargeNavigationView;

import app.trunks.TrunksViewModel;

public abstract class NavigationMenuBinding extends ViewDataBinding {
  @NonNull
  public final LargeNavigationView firstNavigationView;

  @NonNull
  public final LargeNavigationView secondNavigationView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final Button firstActionButton;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final Button secondActionButton;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final LinearLayout firstMenuLayout;

  @NonNull
  public final LinearLayout secondMenuLayout;

  @NonNull
  public final LargeNavigationView thirdNavigationView;

  @NonNull
  public final LargeNavigationView fourthNavigationView;

  @NonNull
  public final LargeNavigationView fifthNavigationView;

  @Bindable
  protected TrunksViewModel viewModel;

  protected NavigationMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LargeNavigationView firstNavigationView, LargeNavigationView secondNavigationView,
      ErrorView errorView, TextView firstLabel, Button firstActionButton, TextView secondLabel,
      Button secondActionButton, TextView thirdLabel, LinearLayout firstMenuLayout,
      LinearLayout secondMenuLayout, LargeNavigationView thirdNavigationView,
      LargeNavigationView fourthNavigationView, LargeNavigationView fifthNavigationView) {
    // _localFieldCount tells the parent how many observable fields the subclass tracks; the view
    // fields are filled in afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstNavigationView = firstNavigationView;
    this.secondNavigationView = secondNavigationView;
    this.errorView = errorView;
    this.firstLabel = firstLabel;
    this.firstActionButton = firstActionButton;
    this.secondLabel = secondLabel;
    this.secondActionButton = secondActionButton;
    this.thirdLabel = thirdLabel;
    this.firstMenuLayout = firstMenuLayout;
    this.secondMenuLayout = secondMenuLayout;
    this.thirdNavigationView = thirdNavigationView;
    this.fourthNavigationView = fourthNavigationView;
    this.fifthNavigationView = fifthNavigationView;
  }

  /**
   * Accepts null; the binding logic for the model lives in the implementing subclass.
   */
  public abstract void setViewModel(@Nullable TrunksViewModel viewModel);
}
