/*
 * Supplies the f_2<AppState> value from LazyDelegate.sessionHolder(), mirroring
 * ConfigHolderFactory, which reads configHolder() from the same module type.
 */
package app.di;

import e8.f_2;

import inject.Factory;
import inject.Preconditions;

import app.status.AppState;

public final class SessionHolderFactory implements Factory<f_2<AppState>> {
    private final LazyDelegate module;

    public SessionHolderFactory(LazyDelegate module) {
        this.module = module;
    }

    @Override
    public f_2<AppState> get() {
        return provideSessionHolder(module);
    }

    public static SessionHolderFactory create(LazyDelegate module) {
        return new SessionHolderFactory(module);
    }

    /**
     * The module is the only state, so repeated get() calls return whatever sessionHolder() yields
     * each time.
     */
    public static f_2<AppState> provideSessionHolder(LazyDelegate instance) {
        return Preconditions.checkNotNull(instance.sessionHolder());
    }
}
