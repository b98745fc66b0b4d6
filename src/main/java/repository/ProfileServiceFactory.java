/*
 * Creates PickupDatesRepository instances from a MembersApi provider, one per get(), with no
 * caching of either the API or the repository.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;

public final class ProfileServiceFactory implements dagger.internal.Factory<PickupDatesRepository> {
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public ProfileServiceFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static ProfileServiceFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new ProfileServiceFactory(membersApiProvider);
  }

  public static PickupDatesRepository newInstance(MembersApi membersApi) {
    return new PickupDatesRepository(membersApi);
  }

  @Override
  public PickupDatesRepository get() {
    // A provider failure propagates out of get() and no repository is constructed.
    return newInstance(this.membersApiProvider.get());
  }
}
