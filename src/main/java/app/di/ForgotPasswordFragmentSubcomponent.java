/*
 * Injector that Dagger Android uses for ForgotPasswordFragment; Builder is the factory that
 * creates it.
 */
package app.di;

import com.dalvobex.member.ui.start.welcome.login.forgotpassword.ForgotPasswordFragment;

import dagger.android.AndroidInjector;

public interface ForgotPasswordFragmentSubcomponent extends AndroidInjector<ForgotPasswordFragment> {
    public interface Builder extends AndroidInjector.Factory<ForgotPasswordFragment> {}
}
