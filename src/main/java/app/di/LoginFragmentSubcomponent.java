/*
 * Dagger Android injector for LoginFragment; Builder is the factory that creates it.
 */
package app.di;

import com.dalvobex.member.ui.start.welcome.login.LoginFragment;

import dagger.android.AndroidInjector;

public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    public interface Builder extends AndroidInjector.Factory<LoginFragment> {}
}
