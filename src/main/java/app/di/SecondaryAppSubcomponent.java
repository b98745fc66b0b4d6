/*
 * Dagger Android injector for HomepageFragment; Builder is the factory that creates it.
 */
package app.di;

import app.dashboard2.HomepageFragment;

import dagger.android.AndroidInjector;

public interface SecondaryAppSubcomponent extends AndroidInjector<HomepageFragment> {
    public interface Builder extends AndroidInjector.Factory<HomepageFragment> {}
}
