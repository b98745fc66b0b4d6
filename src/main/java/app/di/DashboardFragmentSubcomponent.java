/*
 * Dagger Android injector for DashboardFragment; Builder is the factory that creates it.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.DashboardFragment;

import dagger.android.AndroidInjector;

public interface DashboardFragmentSubcomponent extends AndroidInjector<DashboardFragment> {
    public interface Builder extends AndroidInjector.Factory<DashboardFragment> {}
}
