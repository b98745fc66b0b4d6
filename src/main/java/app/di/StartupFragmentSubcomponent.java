/*
 * Dagger Android injector for StartupFragment; Builder is the factory that creates it.
 */
package app.di;

import com.dalvobex.member.ui.start.StartupFragment;

import dagger.android.AndroidInjector;

public interface StartupFragmentSubcomponent extends AndroidInjector<StartupFragment> {
    public interface Builder extends AndroidInjector.Factory<StartupFragment> {}
}
