package repository;

import com.dalvobex.member.data.network.api.MembersApi;
import com.dalvobex.member.repository.TrunksRepository;

import prompt.PromptCallbacks;

/**
 * Supplies a new TrunksRepository per get(). The constructor takes the MembersApi provider first,
 * then PromptCallbacks, the reverse of the field order. newInstance follows the constructor order.
 */
public final class TrunksRepositoryFactory implements h7.c_2<TrunksRepository> {
  private final k7.a<PromptCallbacks> configProvider;
  private final k7.a<MembersApi> membersApiProvider;

  public TrunksRepositoryFactory(k7.a<MembersApi> membersApiProvider, k7.a<PromptCallbacks> configProvider) {
    this.membersApiProvider = membersApiProvider;
    this.configProvider = configProvider;
  }

  public static TrunksRepositoryFactory create(k7.a<MembersApi> membersApiProvider, k7.a<PromptCallbacks> configProvider) {
    return new TrunksRepositoryFactory(membersApiProvider, configProvider);
  }

  public static TrunksRepository newInstance(MembersApi membersApi, PromptCallbacks config) {
    return new TrunksRepository(membersApi, config);
  }

  @Override
  public TrunksRepository get() {
    return newInstance(this.membersApiProvider.get(), this.configProvider.get());
  }
}
