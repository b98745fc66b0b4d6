/*
 * Holds the views of a settings screen: a series of navigation rows, a notifications switch, an
 * avatar image and two section containers, with a bindable AccountViewModel kept in mSettings. The
 * class itself reads no data and sets no listeners. A concrete subclass implements setSettings,
 * and the constructor only assigns each view after ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalvobex.member.util.view.RegularNavigationView;

import account.AccountViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final RegularNavigationView accountItem;

  @NonNull
  public final SwitchMaterial notificationsSwitch;

  @NonNull
  public final RegularNavigationView privacyItem;

  @NonNull
  public final RegularNavigationView helpItem;

  @NonNull
  public final LinearLayout supportSection;

  @NonNull
  public final RegularNavigationView aboutItem;

  @NonNull
  public final RegularNavigationView termsItem;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RegularNavigationView languageItem;

  @NonNull
  public final RegularNavigationView currencyItem;

  @NonNull
  public final LinearLayout preferencesSection;

  @NonNull
  public final RegularNavigationView themeItem;

  @NonNull
  public final RegularNavigationView rateItem;

  @NonNull
  public final RegularNavigationView logoutItem;

  @NonNull
  public final RegularNavigationView deleteAccountItem;

  /**
   * Protected so the subclass implementing setSettings can store the view model there; nothing in
   * this class writes it.
   */
  @Bindable
  protected AccountViewModel mSettings;

  /**
   * Parameters arrive in the same order the fields are declared and each is assigned unchanged.
   * Callers must therefore pass views in exactly this order, because two rows of the same type can
   * be swapped without a compile error.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RegularNavigationView accountItem, SwitchMaterial notificationsSwitch,
      RegularNavigationView privacyItem, RegularNavigationView helpItem, LinearLayout supportSection,
      RegularNavigationView aboutItem, RegularNavigationView termsItem, ImageView avatarImage,
      RegularNavigationView languageItem, RegularNavigationView currencyItem,
      LinearLayout preferencesSection, RegularNavigationView themeItem,
      RegularNavigationView rateItem, RegularNavigationView logoutItem,
      RegularNavigationView deleteAccountItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountItem = accountItem;
    this.notificationsSwitch = notificationsSwitch;
    this.privacyItem = privacyItem;
    this.helpItem = helpItem;
    this.supportSection = supportSection;
    this.aboutItem = aboutItem;
    this.termsItem = termsItem;
    this.avatarImage = avatarImage;
    this.languageItem = languageItem;
    this.currencyItem = currencyItem;
    this.preferencesSection = preferencesSection;
    this.themeItem = themeItem;
    this.rateItem = rateItem;
    this.logoutItem = logoutItem;
    this.deleteAccountItem = deleteAccountItem;
  }

  public abstract void setSettings(@Nullable AccountViewModel settings);
}
