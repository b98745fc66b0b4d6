/*
 * Makes a fresh FeedbackRepository per get(), passing it the MembersApi supplied by the injected
 * provider.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;

public final class MembersApiLinkFactory implements dagger.internal.Factory<FeedbackRepository> {
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public MembersApiLinkFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  /**
   * Returns a new factory on each call; no factory instance is reused.
   */
  public static MembersApiLinkFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new MembersApiLinkFactory(membersApiProvider);
  }

  public static FeedbackRepository newInstance(MembersApi membersApi) {
    return new FeedbackRepository(membersApi);
  }

  @Override
  public FeedbackRepository get() {
    // The provider is consulted on every call; this factory adds no caching of its own.
    return newInstance(this.membersApiProvider.get());
  }
}
