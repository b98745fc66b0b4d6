/*
 * Injector that Dagger Android uses for TrunksOverviewFragment; Builder is the factory that
 * creates it.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.overview.TrunksOverviewFragment;

import dagger.android.AndroidInjector;

public interface TrunksOverviewFragmentSubcomponent extends AndroidInjector<TrunksOverviewFragment> {
    public interface Builder extends AndroidInjector.Factory<TrunksOverviewFragment> {}
}
