/*
 * Constructs a new FenleTraRepository whenever get() runs, drawing its five dependencies from
 * separate providers; the static create and newInstance let a graph build the factory or the
 * repository without an existing factory.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;
import com.dalvobex.member.util.account.MemberManager;

import app.logging.Logger;
import app.util.StringProvider;
import com.apollographql.apollo.ApolloClient;

/**
 * Supplies a new FenleTraRepository per get(). The parameter order everywhere is
 * ApolloClient, MembersApi, MemberManager, StringProvider, Logger, matching the repository
 * constructor.
 */
public final class OrderRepositoryFactory implements dagger.internal.Factory<FenleTraRepository> {
  /**
   * Yields the Logger handed to the repository as its last argument.
   */
  private final javax.inject.Provider<Logger> authProvider;
  /**
   * Yields the StringProvider, the fourth repository argument.
   */
  private final javax.inject.Provider<StringProvider> cartProvider;
  /**
   * Yields the ApolloClient, the first repository argument.
   */
  private final javax.inject.Provider<ApolloClient> configProvider;
  private final javax.inject.Provider<MembersApi> membersApiProvider;
  private final javax.inject.Provider<MemberManager> memberManagerProvider;

  /**
   * Assigns each provider to its field with no null checks, so a missing provider fails only at
   * get().
   */
  public OrderRepositoryFactory(javax.inject.Provider<ApolloClient> configProvider, javax.inject.Provider<MembersApi> membersApiProvider, javax.inject.Provider<MemberManager> memberManagerProvider, javax.inject.Provider<StringProvider> cartProvider, javax.inject.Provider<Logger> authProvider) {
    this.configProvider = configProvider;
    this.membersApiProvider = membersApiProvider;
    this.memberManagerProvider = memberManagerProvider;
    this.cartProvider = cartProvider;
    this.authProvider = authProvider;
  }

  public static OrderRepositoryFactory create(javax.inject.Provider<ApolloClient> configProvider, javax.inject.Provider<MembersApi> membersApiProvider, javax.inject.Provider<MemberManager> memberManagerProvider, javax.inject.Provider<StringProvider> cartProvider, javax.inject.Provider<Logger> authProvider) {
    return new OrderRepositoryFactory(configProvider, membersApiProvider, memberManagerProvider, cartProvider, authProvider);
  }

  public static FenleTraRepository newInstance(ApolloClient config, MembersApi membersApi, MemberManager memberManager, StringProvider stringProvider, Logger logger) {
    return new FenleTraRepository(config, membersApi, memberManager, stringProvider, logger);
  }

  @Override
  public FenleTraRepository get() {
    // Java evaluates these five calls left to right, so the ApolloClient provider runs first and
    // the Logger provider last; an exception from any of them stops the later ones and no
    // repository is created.
    return newInstance(this.configProvider.get(), this.membersApiProvider.get(), this.memberManagerProvider.get(), this.cartProvider.get(), this.authProvider.get());
  }
}
