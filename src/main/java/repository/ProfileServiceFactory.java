package repository;

import com.dalvobex.member.data.network.api.MembersApi;

/**
 * Supplies a new PickupDatesRepository per get(). The MembersApi provider is read only at call
 * time, never in the constructor.
 */
public final class ProfileServiceFactory implements h7.c_2<PickupDatesRepository> {
  private final k7.a<MembersApi> membersApiProvider;

  public ProfileServiceFactory(k7.a<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static ProfileServiceFactory create(k7.a<MembersApi> membersApiProvider) {
    return new ProfileServiceFactory(membersApiProvider);
  }

  public static PickupDatesRepository newInstance(MembersApi membersApi) {
    return new PickupDatesRepository(membersApi);
  }

  @Override
  public PickupDatesRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
