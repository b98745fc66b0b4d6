/*
 * Dagger Android injector for EditProfileFragment; Builder is the factory that creates this
 * injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.account.profile.EditProfileFragment;

import dagger.android.AndroidInjector;

public interface EditProfileFragmentSubcomponent extends AndroidInjector<EditProfileFragment> {
    public interface Builder extends AndroidInjector.Factory<EditProfileFragment> {}
}
