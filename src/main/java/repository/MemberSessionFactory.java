package repository;

import com.dalvobex.member.data.network.api.MembersApi;
import com.dalvobex.member.util.account.MemberManager;

import prompt.PromptCallbacks;

/**
 * Supplies a new MemberRepository per get(). Constructor parameters come in manager, API,
 * PromptCallbacks order, unlike the field declarations. create and newInstance use that same
 * order.
 */
public final class MemberSessionFactory implements h7.c_2<MemberRepository> {
  private final k7.a<PromptCallbacks> configProvider;
  private final k7.a<MembersApi> membersApiProvider;
  private final k7.a<MemberManager> memberManagerProvider;

  public MemberSessionFactory(k7.a<MemberManager> memberManagerProvider, k7.a<MembersApi> membersApiProvider, k7.a<PromptCallbacks> configProvider) {
    this.memberManagerProvider = memberManagerProvider;
    this.membersApiProvider = membersApiProvider;
    this.configProvider = configProvider;
  }

  public static MemberSessionFactory create(k7.a<MemberManager> memberManagerProvider, k7.a<MembersApi> membersApiProvider, k7.a<PromptCallbacks> configProvider) {
    return new MemberSessionFactory(memberManagerProvider, membersApiProvider, configProvider);
  }

  public static MemberRepository newInstance(MemberManager memberManager, MembersApi membersApi, PromptCallbacks config) {
    return new MemberRepository(memberManager, membersApi, config);
  }

  @Override
  public MemberRepository get() {
    // The providers are read in argument order, each once per call.
    return newInstance(this.memberManagerProvider.get(), this.membersApiProvider.get(), this.configProvider.get());
  }
}
