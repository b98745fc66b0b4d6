package repository;

import com.dalvobex.member.data.network.api.MembersApi;

/**
 * Supplies a new StylistRatingsRepository per get(). Nothing is cached, so callers needing one
 * shared instance must keep it.
 */
public final class MembersApiGatewayFactory implements h7.c_2<StylistRatingsRepository> {
  private final k7.a<MembersApi> membersApiProvider;

  public MembersApiGatewayFactory(k7.a<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersApiGatewayFactory create(k7.a<MembersApi> membersApiProvider) {
    return new MembersApiGatewayFactory(membersApiProvider);
  }

  public static StylistRatingsRepository newInstance(MembersApi membersApi) {
    return new StylistRatingsRepository(membersApi);
  }

  @Override
  public StylistRatingsRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
