/*
 * Produces a new TrunkAvailabilityRepository per get(), resolving the MembersApi through the
 * provider every time instead of holding on to an instance.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;

public final class MembersApiConsumerFactory implements dagger.internal.Factory<TrunkAvailabilityRepository> {
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public MembersApiConsumerFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  /**
   * Only wraps the constructor; the provider is stored as given and first used when get() runs.
   */
  public static MembersApiConsumerFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new MembersApiConsumerFactory(membersApiProvider);
  }

  public static TrunkAvailabilityRepository newInstance(MembersApi membersApi) {
    return new TrunkAvailabilityRepository(membersApi);
  }

  @Override
  public TrunkAvailabilityRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
