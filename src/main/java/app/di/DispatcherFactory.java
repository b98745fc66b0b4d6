/*
 * Provides the m0_2 value returned by DispatcherModule.dispatcher(); IoDispatcherFactory reads
 * ioDispatcher() from the same module type instead.
 */
package app.di;

import c8.m0_2;

import inject.Factory;
import inject.Preconditions;

public final class DispatcherFactory implements Factory<m0_2> {
    private final DispatcherModule module;

    public DispatcherFactory(DispatcherModule module) {
        this.module = module;
    }

    @Override
    public m0_2 get() {
        return provideDispatcher(module);
    }

    public static DispatcherFactory create(DispatcherModule module) {
        return new DispatcherFactory(module);
    }

    /**
     * Called on every get() with no caching, so the module decides whether one instance is shared.
     */
    public static m0_2 provideDispatcher(DispatcherModule instance) {
        return Preconditions.checkNotNull(instance.dispatcher());
    }
}
