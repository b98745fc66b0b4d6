/*
 * Provides the Context returned by AppModule.secondaryContext(), a second Context binding
 * alongside PrimaryContextFactory, which reads primaryContext().
 */
package app.di;

import android.content.Context;

import inject.Factory;
import inject.Preconditions;

public final class SecondaryContextFactory implements Factory<Context> {
    private final AppModule module;

    public SecondaryContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideSecondaryContext(module);
    }

    public static SecondaryContextFactory create(AppModule module) {
        return new SecondaryContextFactory(module);
    }

    /**
     * Static entry point shared by get() and direct callers; the module is queried on every call.
     */
    public static Context provideSecondaryContext(AppModule instance) {
        return Preconditions.checkNotNull(instance.secondaryContext());
    }
}
