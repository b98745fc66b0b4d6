/*
 * Builds a new TrustEvRepository on each get() from a TrustEvApi supplied by the stored provider;
 * that API is the repository's only dependency.
 */
package repository;

import com.dalvobex.member.data.network.api.TrustEvApi;
import com.dalvobex.member.repository.TrustEvRepository;

public final class TrustEvRepositoryFactory implements dagger.internal.Factory<TrustEvRepository> {
  private final javax.inject.Provider<TrustEvApi> trustEvApiProvider;

  public TrustEvRepositoryFactory(javax.inject.Provider<TrustEvApi> trustEvApiProvider) {
    this.trustEvApiProvider = trustEvApiProvider;
  }

  public static TrustEvRepositoryFactory create(javax.inject.Provider<TrustEvApi> trustEvApiProvider) {
    return new TrustEvRepositoryFactory(trustEvApiProvider);
  }

  /**
   * Constructs directly from a TrustEvApi the caller supplies, skipping the provider.
   */
  public static TrustEvRepository newInstance(TrustEvApi trustEvApi) {
    return new TrustEvRepository(trustEvApi);
  }

  @Override
  public TrustEvRepository get() {
    return newInstance(this.trustEvApiProvider.get());
  }
}
