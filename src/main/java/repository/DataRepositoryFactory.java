/*
 * Supplies MemberProfileRepository instances, building one per get() around the MembersApi the
 * stored provider returns.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;

public final class DataRepositoryFactory implements dagger.internal.Factory<MemberProfileRepository> {
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public DataRepositoryFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  /**
   * Equivalent to calling the constructor; it neither caches nor checks the provider it receives.
   */
  public static DataRepositoryFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new DataRepositoryFactory(membersApiProvider);
  }

  public static MemberProfileRepository newInstance(MembersApi membersApi) {
    return new MemberProfileRepository(membersApi);
  }

  @Override
  public MemberProfileRepository get() {
    // Any exception from the provider propagates unchanged and no repository is created.
    return newInstance(this.membersApiProvider.get());
  }
}
