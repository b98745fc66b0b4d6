/*
 * Wraps one ApolloClient provider and turns each get() into a newly built
 * TrunkExtensionsRepository; the static create and newInstance methods expose the same two steps
 * without needing an instance first.
 */
package repository;

import com.apollographql.apollo.ApolloClient;

/**
 * Supplies a new TrunkExtensionsRepository per get(). configProvider yields the ApolloClient,
 * which is the repository's only dependency.
 */
public final class ConfigConsumerFactory implements dagger.internal.Factory<TrunkExtensionsRepository> {
  private final javax.inject.Provider<ApolloClient> configProvider;

  public ConfigConsumerFactory(javax.inject.Provider<ApolloClient> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigConsumerFactory create(javax.inject.Provider<ApolloClient> configProvider) {
    return new ConfigConsumerFactory(configProvider);
  }

  public static TrunkExtensionsRepository newInstance(ApolloClient config) {
    return new TrunkExtensionsRepository(config);
  }

  @Override
  public TrunkExtensionsRepository get() {
    // Calls configProvider.get() anew each time, so whether repositories share a client depends
    // only on that provider.
    return newInstance(this.configProvider.get());
  }
}
