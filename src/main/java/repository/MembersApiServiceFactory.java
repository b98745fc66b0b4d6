/*
 * Creates a new PubNubSessionRepository on each get(), built around the MembersApi the held
 * provider returns at that moment.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;

public final class MembersApiServiceFactory implements dagger.internal.Factory<PubNubSessionRepository> {
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public MembersApiServiceFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersApiServiceFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new MembersApiServiceFactory(membersApiProvider);
  }

  /**
   * Takes the API as a plain argument, so no provider is involved.
   */
  public static PubNubSessionRepository newInstance(MembersApi membersApi) {
    return new PubNubSessionRepository(membersApi);
  }

  @Override
  public PubNubSessionRepository get() {
    // If the provider throws, the exception leaves get() unchanged and no repository is built.
    return newInstance(this.membersApiProvider.get());
  }
}
