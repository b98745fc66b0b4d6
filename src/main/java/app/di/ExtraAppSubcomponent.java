/*
 * Dagger Android injector for MessagesFragment; Builder is the factory that creates it.
 */
package app.di;

import messages.MessagesFragment;

import dagger.android.AndroidInjector;

public interface ExtraAppSubcomponent extends AndroidInjector<MessagesFragment> {
    public interface Builder extends AndroidInjector.Factory<MessagesFragment> {}
}
