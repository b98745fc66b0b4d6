/*
 * Supplies a new ProfileRepository on each get(), constructed around the MembersApi that the
 * stored provider returns at that call.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;
import com.dalvobex.member.repository.ProfileRepository;

public final class ProfileRepositoryFactory implements dagger.internal.Factory<ProfileRepository> {
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public ProfileRepositoryFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static ProfileRepositoryFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new ProfileRepositoryFactory(membersApiProvider);
  }

  /**
   * Builds directly from a MembersApi; no provider is touched, so callers control which instance
   * the repository receives.
   */
  public static ProfileRepository newInstance(MembersApi membersApi) {
    return new ProfileRepository(membersApi);
  }

  @Override
  public ProfileRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
