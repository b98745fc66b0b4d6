package repository;

import com.dalvobex.member.data.network.api.MembersApi;

/**
 * Supplies a new ReferralRepository per get(). newInstance lets a caller pass a MembersApi
 * directly, bypassing the provider.
 */
public final class MembersDataFactory implements h7.c_2<ReferralRepository> {
  private final k7.a<MembersApi> membersApiProvider;

  public MembersDataFactory(k7.a<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersDataFactory create(k7.a<MembersApi> membersApiProvider) {
    return new MembersDataFactory(membersApiProvider);
  }

  public static ReferralRepository newInstance(MembersApi membersApi) {
    return new ReferralRepository(membersApi);
  }

  @Override
  public ReferralRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
