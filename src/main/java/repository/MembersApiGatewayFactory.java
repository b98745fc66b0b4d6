/*
 * Hands out StylistRatingsRepository instances built around a MembersApi, with get() asking the
 * provider afresh and constructing a new repository on each call.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;

public final class MembersApiGatewayFactory implements dagger.internal.Factory<StylistRatingsRepository> {
  /**
   * Final and set in the constructor, so the factory always draws from the provider it was created
   * with.
   */
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public MembersApiGatewayFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersApiGatewayFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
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
