package repository;

import com.dalvobex.member.data.network.api.MembersApi;
import com.dalvobex.member.repository.TrunksRepository;

import com.apollographql.apollo.ApolloClient;

/**
 * Supplies a new TrunksRepository per get(). The constructor takes the MembersApi provider first,
 * then ApolloClient, the reverse of the field order. newInstance follows the constructor order.
 */
public final class TrunksRepositoryFactory implements dagger.internal.Factory<TrunksRepository> {
  private final javax.inject.Provider<ApolloClient> configProvider;
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public TrunksRepositoryFactory(javax.inject.Provider<MembersApi> membersApiProvider, javax.inject.Provider<ApolloClient> configProvider) {
    this.membersApiProvider = membersApiProvider;
    this.configProvider = configProvider;
  }

  public static TrunksRepositoryFactory create(javax.inject.Provider<MembersApi> membersApiProvider, javax.inject.Provider<ApolloClient> configProvider) {
    return new TrunksRepositoryFactory(membersApiProvider, configProvider);
  }

  public static TrunksRepository newInstance(MembersApi membersApi, ApolloClient config) {
    return new TrunksRepository(membersApi, config);
  }

  @Override
  public TrunksRepository get() {
    return newInstance(this.membersApiProvider.get(), this.configProvider.get());
  }
}
