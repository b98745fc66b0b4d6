/*
 * Provides the Context from AppModule.primaryContext(); SecondaryContextFactory is its twin,
 * reading secondaryContext() from the same module type.
 */
package app.di;

import android.content.Context;

import inject.Factory;
import inject.Preconditions;

public final class PrimaryContextFactory implements Factory<Context> {
    private final AppModule module;

    public PrimaryContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static PrimaryContextFactory create(AppModule module) {
        return new PrimaryContextFactory(module);
    }

    /**
     * Each get() lands here and asks the module again; nothing is cached.
     */
    public static Context provideContext(AppModule instance) {
        return Preconditions.checkNotNull(instance.primaryContext());
    }
}
