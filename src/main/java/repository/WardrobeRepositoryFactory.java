/*
 * Hands out a new WardrobeRepository per get(), wrapping the MembersApi that the held provider
 * returns when asked.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;
import com.dalvobex.member.repository.WardrobeRepository;

public final class WardrobeRepositoryFactory implements dagger.internal.Factory<WardrobeRepository> {
  /**
   * Final and assigned once, so each get() queries the same provider for its MembersApi.
   */
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public WardrobeRepositoryFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static WardrobeRepositoryFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new WardrobeRepositoryFactory(membersApiProvider);
  }

  public static WardrobeRepository newInstance(MembersApi membersApi) {
    return new WardrobeRepository(membersApi);
  }

  @Override
  public WardrobeRepository get() {
    // Any exception from the provider leaves get() and no repository is built.
    return newInstance(this.membersApiProvider.get());
  }
}
