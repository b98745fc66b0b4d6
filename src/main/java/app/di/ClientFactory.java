/*
 * Provider yielding a StringProvider from AppModule.client(); create() wraps a module, and get()
 * delegates to the static provideClient on each call.
 */
package app.di;

import app.util.StringProvider;

import inject.Factory;
import inject.Preconditions;

public final class ClientFactory implements Factory<StringProvider> {
    private final AppModule module;

    public ClientFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public StringProvider get() {
        return provideClient(module);
    }

    public static ClientFactory create(AppModule module) {
        return new ClientFactory(module);
    }

    /**
     * The static form lets callers skip building a factory instance.
     */
    public static StringProvider provideClient(AppModule instance) {
        return Preconditions.checkNotNull(instance.client());
    }
}
