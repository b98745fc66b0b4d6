/*
 * Produces YourPicksRepository objects from an ApolloClient provider, creating a new repository on
 * each get(); create wraps the factory constructor and newInstance wraps the repository
 * constructor.
 */
package repository;

import com.apollographql.apollo.ApolloClient;

/**
 * Supplies a new YourPicksRepository per get(). Its sole dependency is the ApolloClient that
 * configProvider yields.
 */
public final class ConfigServiceFactory implements dagger.internal.Factory<YourPicksRepository> {
  /**
   * Set once in the constructor and never replaced, so every get() draws from the same provider.
   */
  private final javax.inject.Provider<ApolloClient> configProvider;

  public ConfigServiceFactory(javax.inject.Provider<ApolloClient> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigServiceFactory create(javax.inject.Provider<ApolloClient> configProvider) {
    return new ConfigServiceFactory(configProvider);
  }

  public static YourPicksRepository newInstance(ApolloClient config) {
    return new YourPicksRepository(config);
  }

  @Override
  public YourPicksRepository get() {
    return newInstance(this.configProvider.get());
  }
}
