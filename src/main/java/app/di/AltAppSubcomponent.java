/*
 * Dagger Android injector for MyStyleFragment; Builder is the factory that creates it.
 */
package app.di;

import ui.mystyle.MyStyleFragment;

import dagger.android.AndroidInjector;

public interface AltAppSubcomponent extends AndroidInjector<MyStyleFragment> {
    public interface Builder extends AndroidInjector.Factory<MyStyleFragment> {}
}
