package repository;

import com.dalvobex.member.data.network.api.MembersApi;

/**
 * Supplies a new FeaturedTrunksRepository per get(). The MembersApi provider is read only when
 * get() runs, not at construction.
 */
public final class MembersApiClientFactory implements h7.c_2<FeaturedTrunksRepository> {
  private final k7.a<MembersApi> membersApiProvider;

  public MembersApiClientFactory(k7.a<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersApiClientFactory create(k7.a<MembersApi> membersApiProvider) {
    return new MembersApiClientFactory(membersApiProvider);
  }

  public static FeaturedTrunksRepository newInstance(MembersApi membersApi) {
    return new FeaturedTrunksRepository(membersApi);
  }

  @Override
  public FeaturedTrunksRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
