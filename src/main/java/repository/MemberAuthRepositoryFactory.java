package repository;

import com.dalvobex.member.data.network.api.MembersApi;
import com.dalvobex.member.repository.MemberAuthRepository;
import com.dalvobex.member.util.account.MemberManager;

import app.logging.Logger;

/**
 * Supplies a new MemberAuthRepository per get(). The providers are read only inside get(), never
 * at construction.
 */
public final class MemberAuthRepositoryFactory implements h7.c_2<MemberAuthRepository> {
  private final k7.a<Logger> authProvider;
  private final k7.a<MembersApi> membersApiProvider;
  private final k7.a<MemberManager> memberManagerProvider;

  public MemberAuthRepositoryFactory(k7.a<MembersApi> membersApiProvider, k7.a<MemberManager> memberManagerProvider, k7.a<Logger> authProvider) {
    this.membersApiProvider = membersApiProvider;
    this.memberManagerProvider = memberManagerProvider;
    this.authProvider = authProvider;
  }

  public static MemberAuthRepositoryFactory create(k7.a<MembersApi> membersApiProvider, k7.a<MemberManager> memberManagerProvider, k7.a<Logger> authProvider) {
    return new MemberAuthRepositoryFactory(membersApiProvider, memberManagerProvider, authProvider);
  }

  public static MemberAuthRepository newInstance(MembersApi membersApi, MemberManager memberManager, Logger logger) {
    return new MemberAuthRepository(membersApi, memberManager, logger);
  }

  @Override
  public MemberAuthRepository get() {
    // authProvider supplies the Logger. Arguments follow the repository constructor order (API,
    // manager, logger), and their distinct types make a reordering fail to compile.
    return newInstance(this.membersApiProvider.get(), this.memberManagerProvider.get(), this.authProvider.get());
  }
}
