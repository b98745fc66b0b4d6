package repository;

import prompt.PromptCallbacks;

/**
 * Supplies a new TrunkExtensionsRepository per get(). configProvider yields the PromptCallbacks,
 * which is the repository's only dependency.
 */
public final class ConfigConsumerFactory implements h7.c_2<TrunkExtensionsRepository> {
  private final k7.a<PromptCallbacks> configProvider;

  public ConfigConsumerFactory(k7.a<PromptCallbacks> configProvider) {
    this.configProvider = configProvider;
  }

  public static ConfigConsumerFactory create(k7.a<PromptCallbacks> configProvider) {
    return new ConfigConsumerFactory(configProvider);
  }

  public static TrunkExtensionsRepository newInstance(PromptCallbacks config) {
    return new TrunkExtensionsRepository(config);
  }

  @Override
  public TrunkExtensionsRepository get() {
    return newInstance(this.configProvider.get());
  }
}
