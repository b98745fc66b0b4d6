/*
 * Turns an ApolloClient provider into StyleSwapsRepository instances, one per get() call;
 * newInstance performs the construction step alone for callers that already hold a client.
 */
package repository;

import com.apollographql.apollo.ApolloClient;

/**
 * Supplies a new StyleSwapsRepository per get(). Its only dependency is the ApolloClient that
 * configProvider yields.
 */
public final class ConfigRepositoryFactory implements dagger.internal.Factory<StyleSwapsRepository> {
  private final javax.inject.Provider<ApolloClient> configProvider;

  public ConfigRepositoryFactory(javax.inject.Provider<ApolloClient> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigRepositoryFactory create(javax.inject.Provider<ApolloClient> configProvider) {
    return new ConfigRepositoryFactory(configProvider);
  }

  public static StyleSwapsRepository newInstance(ApolloClient config) {
    return new StyleSwapsRepository(config);
  }

  @Override
  public StyleSwapsRepository get() {
    // Resolves the client on every call instead of caching it, so repeated calls may or may not
    // share one.
    return newInstance(this.configProvider.get());
  }
}
