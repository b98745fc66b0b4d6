package repository;

import prompt.PromptCallbacks;

/**
 * Supplies a new YourPicksRepository per get(). Its sole dependency is the PromptCallbacks that
 * configProvider yields.
 */
public final class ConfigServiceFactory implements h7.c_2<YourPicksRepository> {
  private final k7.a<PromptCallbacks> configProvider;

  public ConfigServiceFactory(k7.a<PromptCallbacks> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigServiceFactory create(k7.a<PromptCallbacks> configProvider) {
    return new ConfigServiceFactory(configProvider);
  }

  public static YourPicksRepository newInstance(PromptCallbacks config) {
    return new YourPicksRepository(config);
  }

  @Override
  public YourPicksRepository get() {
    return newInstance(this.configProvider.get());
  }
}
