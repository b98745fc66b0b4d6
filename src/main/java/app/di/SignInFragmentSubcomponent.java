/*
 * Dagger Android injector for SignInFragment; Builder is the factory that creates this injector.
 */
package app.di;

import com.dalvobex.member.ui.start.welcome.findcustomer.signin.SignInFragment;

import dagger.android.AndroidInjector;

public interface SignInFragmentSubcomponent extends AndroidInjector<SignInFragment> {
    public interface Builder extends AndroidInjector.Factory<SignInFragment> {}
}
