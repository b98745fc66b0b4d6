/*
 * Supplies StyleSwipeRepository instances, one per get(), each constructed from the MembersApi
 * obtained through the stored provider.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;

public final class MembersApiUserFactory implements dagger.internal.Factory<StyleSwipeRepository> {
  /**
   * Not null-checked on assignment; a missing provider surfaces as a NullPointerException only
   * inside get().
   */
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public MembersApiUserFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  /**
   * Each call yields a separate factory around the given provider.
   */
  public static MembersApiUserFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new MembersApiUserFactory(membersApiProvider);
  }

  public static StyleSwipeRepository newInstance(MembersApi membersApi) {
    return new StyleSwipeRepository(membersApi);
  }

  @Override
  public StyleSwipeRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
