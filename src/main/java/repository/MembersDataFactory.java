/*
 * Produces a new ReferralRepository per get(), passing in the MembersApi that the wrapped provider
 * supplies.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;

public final class MembersDataFactory implements dagger.internal.Factory<ReferralRepository> {
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public MembersDataFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersDataFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new MembersDataFactory(membersApiProvider);
  }

  /**
   * Builds the repository straight from a MembersApi the caller already has.
   */
  public static ReferralRepository newInstance(MembersApi membersApi) {
    return new ReferralRepository(membersApi);
  }

  @Override
  public ReferralRepository get() {
    // Nothing is cached, so two get() calls give two distinct repositories.
    return newInstance(this.membersApiProvider.get());
  }
}
