/*
 * Dagger Android injector for SplashScreenFragment; Builder is the factory that creates this
 * injector.
 */
package app.di;

import com.dalvobex.member.ui.start.SplashScreenFragment;

import dagger.android.AndroidInjector;

public interface SplashScreenFragmentSubcomponent extends AndroidInjector<SplashScreenFragment> {
    public interface Builder extends AndroidInjector.Factory<SplashScreenFragment> {}
}
