package repository;

import com.dalvobex.member.data.network.api.MembersApi;

/**
 * Supplies a new MemberProfileRepository on every get(). newInstance lets a caller pass a
 * MembersApi directly, without going through a provider.
 */
public final class DataRepositoryFactory implements h7.c_2<MemberProfileRepository> {
  private final k7.a<MembersApi> membersApiProvider;

  public DataRepositoryFactory(k7.a<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static DataRepositoryFactory create(k7.a<MembersApi> membersApiProvider) {
    return new DataRepositoryFactory(membersApiProvider);
  }

  public static MemberProfileRepository newInstance(MembersApi membersApi) {
    return new MemberProfileRepository(membersApi);
  }

  @Override
  public MemberProfileRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
