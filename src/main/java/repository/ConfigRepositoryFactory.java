package repository;

import prompt.PromptCallbacks;

/**
 * Supplies a new StyleSwapsRepository per get(). Its only dependency is the PromptCallbacks that
 * configProvider yields.
 */
public final class ConfigRepositoryFactory implements h7.c_2<StyleSwapsRepository> {
  private final k7.a<PromptCallbacks> configProvider;

  public ConfigRepositoryFactory(k7.a<PromptCallbacks> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigRepositoryFactory create(k7.a<PromptCallbacks> configProvider) {
    return new ConfigRepositoryFactory(configProvider);
  }

  public static StyleSwapsRepository newInstance(PromptCallbacks config) {
    return new StyleSwapsRepository(config);
  }

  @Override
  public StyleSwapsRepository get() {
    return newInstance(this.configProvider.get());
  }
}
