/*
 * Dagger Android injector for ProfileFragment; Builder is the factory that creates this injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.account.profile.ProfileFragment;

import dagger.android.AndroidInjector;

public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileFragment> {}
}
