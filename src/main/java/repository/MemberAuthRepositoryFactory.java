/*
 * Assembles a MemberAuthRepository from three providers, a MembersApi, a MemberManager and a
 * Logger, building a new repository on every get(). The constructor, create, newInstance and get
 * all take these in API, manager, logger order; the fields list the logger provider first, which
 * has no effect.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;
import com.dalvobex.member.repository.MemberAuthRepository;
import com.dalvobex.member.util.account.MemberManager;

import app.logging.Logger;

public final class MemberAuthRepositoryFactory implements dagger.internal.Factory<MemberAuthRepository> {
  /**
   * Supplies the Logger that becomes the repository's third constructor argument.
   */
  private final javax.inject.Provider<Logger> authProvider;
  private final javax.inject.Provider<MembersApi> membersApiProvider;
  private final javax.inject.Provider<MemberManager> memberManagerProvider;

  public MemberAuthRepositoryFactory(javax.inject.Provider<MembersApi> membersApiProvider, javax.inject.Provider<MemberManager> memberManagerProvider, javax.inject.Provider<Logger> authProvider) {
    this.membersApiProvider = membersApiProvider;
    this.memberManagerProvider = memberManagerProvider;
    this.authProvider = authProvider;
  }

  public static MemberAuthRepositoryFactory create(javax.inject.Provider<MembersApi> membersApiProvider, javax.inject.Provider<MemberManager> memberManagerProvider, javax.inject.Provider<Logger> authProvider) {
    return new MemberAuthRepositoryFactory(membersApiProvider, memberManagerProvider, authProvider);
  }

  public static MemberAuthRepository newInstance(MembersApi membersApi, MemberManager memberManager, Logger logger) {
    return new MemberAuthRepository(membersApi, memberManager, logger);
  }

  @Override
  public MemberAuthRepository get() {
    // Java evaluates arguments left to right, so the providers are queried API first and logger
    // last; if one throws, the later ones are never called.
    return newInstance(this.membersApiProvider.get(), this.memberManagerProvider.get(), this.authProvider.get());
  }
}
