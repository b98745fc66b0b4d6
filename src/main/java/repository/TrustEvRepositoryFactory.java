package repository;

import com.dalvobex.member.data.network.api.TrustEvApi;
import com.dalvobex.member.repository.TrustEvRepository;

/**
 * Supplies a new TrustEvRepository per get(). Unlike most factories here, it depends on TrustEvApi
 * rather than MembersApi.
 */
public final class TrustEvRepositoryFactory implements h7.c_2<TrustEvRepository> {
  private final k7.a<TrustEvApi> trustEvApiProvider;

  public TrustEvRepositoryFactory(k7.a<TrustEvApi> trustEvApiProvider) {
    this.trustEvApiProvider = trustEvApiProvider;
  }

  public static TrustEvRepositoryFactory create(k7.a<TrustEvApi> trustEvApiProvider) {
    return new TrustEvRepositoryFactory(trustEvApiProvider);
  }

  public static TrustEvRepository newInstance(TrustEvApi trustEvApi) {
    return new TrustEvRepository(trustEvApi);
  }

  @Override
  public TrustEvRepository get() {
    return newInstance(this.trustEvApiProvider.get());
  }
}
