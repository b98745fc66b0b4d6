/*
 * Dagger Android injector for WelcomeFragment; Builder is the factory that creates it.
 */
package app.di;

import com.dalvobex.member.ui.start.welcome.WelcomeFragment;

import dagger.android.AndroidInjector;

public interface WelcomeFragmentSubcomponent extends AndroidInjector<WelcomeFragment> {
    public interface Builder extends AndroidInjector.Factory<WelcomeFragment> {}
}
