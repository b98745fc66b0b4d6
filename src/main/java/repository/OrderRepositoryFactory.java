package repository;

import com.dalvobex.member.data.network.api.MembersApi;
import com.dalvobex.member.util.account.MemberManager;

import app.logging.Logger;
import app.util.StringProvider;
import prompt.PromptCallbacks;

/**
 * Supplies a new FenleTraRepository per get(). The parameter order everywhere is
 * PromptCallbacks, MembersApi, MemberManager, StringProvider, Logger, matching the repository
 * constructor.
 */
public final class OrderRepositoryFactory implements h7.c_2<FenleTraRepository> {
  private final k7.a<Logger> authProvider;
  private final k7.a<StringProvider> cartProvider;
  private final k7.a<PromptCallbacks> configProvider;
  private final k7.a<MembersApi> membersApiProvider;
  private final k7.a<MemberManager> memberManagerProvider;

  public OrderRepositoryFactory(k7.a<PromptCallbacks> configProvider, k7.a<MembersApi> membersApiProvider, k7.a<MemberManager> memberManagerProvider, k7.a<StringProvider> cartProvider, k7.a<Logger> authProvider) {
    this.configProvider = configProvider;
    this.membersApiProvider = membersApiProvider;
    this.memberManagerProvider = memberManagerProvider;
    this.cartProvider = cartProvider;
    this.authProvider = authProvider;
  }

  public static OrderRepositoryFactory create(k7.a<PromptCallbacks> configProvider, k7.a<MembersApi> membersApiProvider, k7.a<MemberManager> memberManagerProvider, k7.a<StringProvider> cartProvider, k7.a<Logger> authProvider) {
    return new OrderRepositoryFactory(configProvider, membersApiProvider, memberManagerProvider, cartProvider, authProvider);
  }

  public static FenleTraRepository newInstance(PromptCallbacks config, MembersApi membersApi, MemberManager memberManager, StringProvider stringProvider, Logger logger) {
    return new FenleTraRepository(config, membersApi, memberManager, stringProvider, logger);
  }

  @Override
  public FenleTraRepository get() {
    // cartProvider supplies the StringProvider and authProvider the Logger. All five types differ,
    // so misordering these arguments fails to compile instead of miswiring.
    return newInstance(this.configProvider.get(), this.membersApiProvider.get(), this.memberManagerProvider.get(), this.cartProvider.get(), this.authProvider.get());
  }
}
