/*
 * Dagger-style provider that hands out the Application held by an AppModule; get() and the static
 * provideApplication both end in the module's application() call.
 */
package app.di;

import android.app.Application;

import inject.Factory;
import inject.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }

    public static ApplicationFactory create(AppModule module) {
        return new ApplicationFactory(module);
    }

    /**
     * No caching here: every get() asks the module again.
     */
    public static Application provideApplication(AppModule instance) {
        return Preconditions.checkNotNull(instance.application());
    }
}
