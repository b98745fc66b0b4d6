/*
 * Builds RequestFormViewModel instances from seven injected dependency providers. The constructor
 * or the static create stores the providers, and each get call asks every provider for a value and
 * passes the results, in a fixed order, to newInstance, which calls the view-model constructor.
 * The cache dependency reaches the view model as a provider rather than as a built cache.
 */
package app.category;

import com.dalvobex.member.memcache.dashboard.TrunkWrapperMemCache;
import com.dalvobex.member.repository.PaymentRepository;
import com.dalvobex.member.util.account.MemberManager;

import app.di.Provider;

import app.flags.FeatureFlagClient;

import app.logging.Logger;

import dagger.internal.Factory;


import repository.AddressRepository;

import repository.FeaturedTrunksRepository;

public final class RequestFormPresenterFactory implements Factory<RequestFormViewModel> {
  private final javax.inject.Provider<FeaturedTrunksRepository> repositoryProvider;

  private final javax.inject.Provider<AddressRepository> settingsProvider;

  private final javax.inject.Provider<PaymentRepository> paymentRepositoryProvider;

  private final javax.inject.Provider<MemberManager> memberManagerProvider;

  private final javax.inject.Provider<FeatureFlagClient> featureFlagsProvider;

  private final javax.inject.Provider<Logger> storeProvider;

  /**
   * Yields an app.di.Provider of the cache rather than the cache itself; get hands that inner
   * provider to the view model without calling it.
   */
  private final javax.inject.Provider<Provider<TrunkWrapperMemCache>> memCacheProvider;

  public RequestFormPresenterFactory(javax.inject.Provider<FeaturedTrunksRepository> repositoryProvider,
      javax.inject.Provider<AddressRepository> settingsProvider, javax.inject.Provider<PaymentRepository> paymentRepositoryProvider,
      javax.inject.Provider<MemberManager> memberManagerProvider, javax.inject.Provider<FeatureFlagClient> featureFlagsProvider,
      javax.inject.Provider<Logger> storeProvider, javax.inject.Provider<Provider<TrunkWrapperMemCache>> memCacheProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.memberManagerProvider = memberManagerProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.storeProvider = storeProvider;
    this.memCacheProvider = memCacheProvider;
  }

  public static RequestFormPresenterFactory create(
      javax.inject.Provider<FeaturedTrunksRepository> repositoryProvider, javax.inject.Provider<AddressRepository> settingsProvider,
      javax.inject.Provider<PaymentRepository> paymentRepositoryProvider, javax.inject.Provider<MemberManager> memberManagerProvider,
      javax.inject.Provider<FeatureFlagClient> featureFlagsProvider, javax.inject.Provider<Logger> storeProvider,
      javax.inject.Provider<Provider<TrunkWrapperMemCache>> memCacheProvider) {
    return new RequestFormPresenterFactory(repositoryProvider, settingsProvider,
        paymentRepositoryProvider, memberManagerProvider, featureFlagsProvider, storeProvider,
        memCacheProvider);
  }

  /**
   * Builds the view model straight from ready dependencies with no providers involved; get
   * delegates here, so both paths construct it the same way.
   */
  public static RequestFormViewModel newInstance(
      FeaturedTrunksRepository brineNiaRepository, AddressRepository addressRepository,
      PaymentRepository paymentRepository, MemberManager memberManager,
      FeatureFlagClient featureFlagClient, Logger logger,
      Provider<TrunkWrapperMemCache> memCacheProvider) {
    return new RequestFormViewModel(brineNiaRepository, addressRepository, paymentRepository, memberManager, featureFlagClient, logger, memCacheProvider);
  }

  @Override
  public RequestFormViewModel get() {
    // Each provider is queried once per get call, so every new view model gets whatever the
    // providers return at that moment; the arguments line up one for one with the newInstance
    // parameters.
    return newInstance(repositoryProvider.get(), settingsProvider.get(),
        paymentRepositoryProvider.get(), memberManagerProvider.get(), featureFlagsProvider.get(),
        storeProvider.get(), memCacheProvider.get());
  }
}
