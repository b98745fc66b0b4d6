/*
 * Creates FeaturedTrunksRepository objects, one per get(), each wrapping the MembersApi the stored
 * provider returns at that call.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;

public final class MembersApiClientFactory implements dagger.internal.Factory<FeaturedTrunksRepository> {
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public MembersApiClientFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersApiClientFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new MembersApiClientFactory(membersApiProvider);
  }

  /**
   * Lets code that already holds a MembersApi build the repository without going through a
   * provider.
   */
  public static FeaturedTrunksRepository newInstance(MembersApi membersApi) {
    return new FeaturedTrunksRepository(membersApi);
  }

  @Override
  public FeaturedTrunksRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
