/*
 * Supplies the f_2<ConfigHolder> value exposed by a LazyDelegate's configHolder();
 * SessionHolderFactory reads the same kind of module for AppState.
 */
package app.di;

import config.ConfigHolder;

import e8.f_2;

import inject.Factory;
import inject.Preconditions;

public final class ConfigHolderFactory implements Factory<f_2<ConfigHolder>> {
    private final LazyDelegate module;

    public ConfigHolderFactory(LazyDelegate module) {
        this.module = module;
    }

    @Override
    public f_2<ConfigHolder> get() {
        return provideConfigHolder(module);
    }

    public static ConfigHolderFactory create(LazyDelegate module) {
        return new ConfigHolderFactory(module);
    }

    /**
     * Nothing is stored here, so each get() returns whatever configHolder() gives at that moment.
     */
    public static f_2<ConfigHolder> provideConfigHolder(LazyDelegate instance) {
        return Preconditions.checkNotNull(instance.configHolder());
    }
}
