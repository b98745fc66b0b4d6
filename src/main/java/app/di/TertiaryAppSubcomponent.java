/*
 * Dagger Android injector for TrunksFragment; Builder is the factory that creates it.
 */
package app.di;

import app.trunks.TrunksFragment;

import dagger.android.AndroidInjector;

public interface TertiaryAppSubcomponent extends AndroidInjector<TrunksFragment> {
    public interface Builder extends AndroidInjector.Factory<TrunksFragment> {}
}
