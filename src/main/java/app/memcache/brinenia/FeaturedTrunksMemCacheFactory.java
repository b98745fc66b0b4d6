/*
 * Creates FeaturedTrunksMemCache objects from two providers, one for the trunks repository and one
 * for the logger. On each call, get asks both providers for a value and hands them to newInstance,
 * which runs the cache constructor; newInstance can also be called directly with objects already
 * in hand.
 */
package app.memcache.brinenia;

import com.dalvobex.member.memcache.dashboard.homepage.brinenia.FeaturedTrunksMemCache;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.FeaturedTrunksRepository;

public final class FeaturedTrunksMemCacheFactory implements Factory<FeaturedTrunksMemCache> {
  private final Provider<FeaturedTrunksRepository> trunkRepositoryProvider;

  private final Provider<Logger> storeProvider;

  public FeaturedTrunksMemCacheFactory(Provider<FeaturedTrunksRepository> trunkRepositoryProvider,
      Provider<Logger> storeProvider) {
    this.trunkRepositoryProvider = trunkRepositoryProvider;
    this.storeProvider = storeProvider;
  }

  public static FeaturedTrunksMemCacheFactory create(
      Provider<FeaturedTrunksRepository> trunkRepositoryProvider, Provider<Logger> storeProvider) {
    return new FeaturedTrunksMemCacheFactory(trunkRepositoryProvider, storeProvider);
  }

  public static FeaturedTrunksMemCache newInstance(FeaturedTrunksRepository trunkRepository,
      Logger store) {
    return new FeaturedTrunksMemCache(trunkRepository, store);
  }

  @Override
  public FeaturedTrunksMemCache get() {
    // The repository goes first and the logger second, matching the cache constructor's parameter
    // order.
    return newInstance(trunkRepositoryProvider.get(), storeProvider.get());
  }
}
