/*
 * Dagger Android injector for MainActivity; Builder is the factory that creates it.
 */
package app.di;

import com.dalvobex.member.ui.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    public interface Builder extends AndroidInjector.Factory<MainActivity> {}
}
