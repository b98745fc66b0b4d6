/*
 * Provides the m0_2 value from DispatcherModule.ioDispatcher(), the counterpart of
 * DispatcherFactory, which reads dispatcher() from the same module type.
 */
package app.di;

import c8.m0_2;

import inject.Factory;
import inject.Preconditions;

public final class IoDispatcherFactory implements Factory<m0_2> {
    private final DispatcherModule module;

    public IoDispatcherFactory(DispatcherModule module) {
        this.module = module;
    }

    @Override
    public m0_2 get() {
        return provideIoDispatcher(module);
    }

    public static IoDispatcherFactory create(DispatcherModule module) {
        return new IoDispatcherFactory(module);
    }

    /**
     * Both get() and outside callers land here; the module is queried again on every call.
     */
    public static m0_2 provideIoDispatcher(DispatcherModule instance) {
        return Preconditions.checkNotNull(instance.ioDispatcher());
    }
}
