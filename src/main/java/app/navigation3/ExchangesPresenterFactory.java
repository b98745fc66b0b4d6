/*
 * Builds ExchangesViewModel instances from five injected providers: a style-variant repository, an
 * exchanges repository, a logger, and two cache sources. The constructor or create stores the
 * providers, and get asks each one for a value and passes the results to newInstance, which runs
 * the view-model constructor. Both caches reach the view model as providers rather than as built
 * caches.
 */
package app.navigation3;

import com.dalvobex.member.memcache.dashboard.trunks.TrunksMemCache;
import com.dalvobex.member.memcache.dashboard.trunks.delivered.TrunkAvailabilityMemCache;

import app.di.Provider;

import app.logging.Logger;

import dagger.internal.Factory;


import repository.ExchangesRepository;

import repository.StyleVariantRepository;

public final class ExchangesPresenterFactory implements Factory<ExchangesViewModel> {
  private final javax.inject.Provider<StyleVariantRepository> serviceProvider;

  private final javax.inject.Provider<ExchangesRepository> settingsProvider;

  private final javax.inject.Provider<Logger> storeProvider;

  /**
   * Yields an app.di.Provider of the trunks cache, not the cache; get forwards that inner provider
   * without calling it.
   */
  private final javax.inject.Provider<Provider<TrunksMemCache>> trunksMemCacheProvider;

  /**
   * Works like the trunks cache provider above: the view model receives a provider of the
   * availability cache, not the cache.
   */
  private final javax.inject.Provider<Provider<TrunkAvailabilityMemCache>> availabilityMemCacheProvider;

  public ExchangesPresenterFactory(javax.inject.Provider<StyleVariantRepository> serviceProvider, javax.inject.Provider<ExchangesRepository> settingsProvider, javax.inject.Provider<Logger> storeProvider,
      javax.inject.Provider<Provider<TrunksMemCache>> trunksMemCacheProvider,
      javax.inject.Provider<Provider<TrunkAvailabilityMemCache>> availabilityMemCacheProvider) {
    this.serviceProvider = serviceProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.trunksMemCacheProvider = trunksMemCacheProvider;
    this.availabilityMemCacheProvider = availabilityMemCacheProvider;
  }

  public static ExchangesPresenterFactory create(javax.inject.Provider<StyleVariantRepository> serviceProvider,
       javax.inject.Provider<ExchangesRepository> settingsProvider, javax.inject.Provider<Logger> storeProvider,
       javax.inject.Provider<Provider<TrunksMemCache>> trunksMemCacheProvider,
       javax.inject.Provider<Provider<TrunkAvailabilityMemCache>> availabilityMemCacheProvider) {
    return new ExchangesPresenterFactory(serviceProvider, settingsProvider, storeProvider, trunksMemCacheProvider, availabilityMemCacheProvider);
  }

  /**
   * Builds the view model from ready dependencies; get routes through here, so direct and injected
   * construction stay identical.
   */
  public static ExchangesViewModel newInstance(StyleVariantRepository styleVariantRepository, ExchangesRepository exchangesRepository, Logger logger, Provider<TrunksMemCache> trunksMemCacheProvider, Provider<TrunkAvailabilityMemCache> availabilityMemCacheProvider) {
    return new ExchangesViewModel(styleVariantRepository, exchangesRepository, logger, trunksMemCacheProvider, availabilityMemCacheProvider);
  }

  @Override
  public ExchangesViewModel get() {
    // Each call asks all five providers anew, in the same order as the newInstance parameters.
    return newInstance(serviceProvider.get(), settingsProvider.get(), storeProvider.get(), trunksMemCacheProvider.get(), availabilityMemCacheProvider.get());
  }
}
