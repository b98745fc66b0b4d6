package app.navigation3;

import com.dalvobex.member.memcache.dashboard.trunks.TrunksMemCache;
import com.dalvobex.member.memcache.dashboard.trunks.delivered.TrunkAvailabilityMemCache;

import app.di.Provider;

import app.logging.Logger;

import binding.InstanceFactory;

import inject.DependencyProvider;

import repository.ExchangesRepository;

import repository.StyleVariantsRepository;

/**
 * Builds an ExchangesViewModel, resolving each dependency anew from its provider on every get().
 */
public final class ExchangesPresenterFactory implements InstanceFactory<ExchangesViewModel> {
  private final DependencyProvider<StyleVariantsRepository> serviceProvider;

  private final DependencyProvider<ExchangesRepository> settingsProvider;

  private final DependencyProvider<Logger> storeProvider;

  /**
   * Both mem-cache dependencies arrive as Provider objects, so the view model resolves the caches
   * itself and not at construction.
   */
  private final DependencyProvider<Provider<TrunksMemCache>> trunksMemCacheProvider;

  private final DependencyProvider<Provider<TrunkAvailabilityMemCache>> availabilityMemCacheProvider;

  public ExchangesPresenterFactory(DependencyProvider<StyleVariantsRepository> serviceProvider, DependencyProvider<ExchangesRepository> settingsProvider, DependencyProvider<Logger> storeProvider,
      DependencyProvider<Provider<TrunksMemCache>> trunksMemCacheProvider,
      DependencyProvider<Provider<TrunkAvailabilityMemCache>> availabilityMemCacheProvider) {
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.trunksMemCacheProvider = trunksMemCacheProvider;
    this.availabilityMemCacheProvider = availabilityMemCacheProvider;
  }

  public static ExchangesPresenterFactory create(DependencyProvider<StyleVariantsRepository> serviceProvider,
       DependencyProvider<ExchangesRepository> settingsProvider, DependencyProvider<Logger> storeProvider,
       DependencyProvider<Provider<TrunksMemCache>> trunksMemCacheProvider,
       DependencyProvider<Provider<TrunkAvailabilityMemCache>> availabilityMemCacheProvider) {
    return new ExchangesPresenterFactory(serviceProvider, settingsProvider, storeProvider, trunksMemCacheProvider, availabilityMemCacheProvider);
  }

  public static ExchangesViewModel newInstance(StyleVariantsRepository styleVariantRepository, ExchangesRepository exchangesRepository, Logger logger, Provider<TrunksMemCache> trunksMemCacheProvider, Provider<TrunkAvailabilityMemCache> availabilityMemCacheProvider) {
    return new ExchangesViewModel(styleVariantRepository, exchangesRepository, logger, trunksMemCacheProvider, availabilityMemCacheProvider);
  }

  @Override
  public ExchangesViewModel get() {
    // Argument order follows newInstance: repositories, then logger, then the two cache providers.
    return newInstance(serviceProvider.get(), settingsProvider.get(), storeProvider.get(), trunksMemCacheProvider.get(), availabilityMemCacheProvider.get());
  }
}
