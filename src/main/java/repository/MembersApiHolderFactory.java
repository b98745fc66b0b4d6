/*
 * Builds an ExchangesRepository from a MembersApi provider; every get() returns a distinct
 * repository, though the APIs inside may be shared if the provider reuses one.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;

public final class MembersApiHolderFactory implements dagger.internal.Factory<ExchangesRepository> {
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public MembersApiHolderFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersApiHolderFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new MembersApiHolderFactory(membersApiProvider);
  }

  /**
   * Constructs directly from an existing MembersApi, bypassing any provider.
   */
  public static ExchangesRepository newInstance(MembersApi membersApi) {
    return new ExchangesRepository(membersApi);
  }

  @Override
  public ExchangesRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
