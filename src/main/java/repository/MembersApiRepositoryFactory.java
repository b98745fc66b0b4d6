/*
 * Turns a MembersApi provider into TrunkReturnsRepository instances, constructing a new one
 * whenever get() runs and asking the provider for the API each time.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;

public final class MembersApiRepositoryFactory implements dagger.internal.Factory<TrunkReturnsRepository> {
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public MembersApiRepositoryFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersApiRepositoryFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new MembersApiRepositoryFactory(membersApiProvider);
  }

  /**
   * Usable without a factory instance; the caller supplies the MembersApi directly.
   */
  public static TrunkReturnsRepository newInstance(MembersApi membersApi) {
    return new TrunkReturnsRepository(membersApi);
  }

  @Override
  public TrunkReturnsRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
