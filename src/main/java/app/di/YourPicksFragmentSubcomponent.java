/*
 * Dagger Android injector for YourPicksFragment; Builder is the factory that creates this
 * injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.preview.picks.YourPicksFragment;

import dagger.android.AndroidInjector;

public interface YourPicksFragmentSubcomponent extends AndroidInjector<YourPicksFragment> {
    public interface Builder extends AndroidInjector.Factory<YourPicksFragment> {}
}
