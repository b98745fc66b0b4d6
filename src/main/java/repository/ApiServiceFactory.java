/*
 * Hands out a new AppDataRepository each time get() runs, built from whatever MembersApi the
 * wrapped provider yields at that moment.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;

public final class ApiServiceFactory implements dagger.internal.Factory<AppDataRepository> {
  /**
   * The provider is stored without a check, so a null provider fails with a NullPointerException
   * only when get() dereferences it.
   */
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public ApiServiceFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static ApiServiceFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new ApiServiceFactory(membersApiProvider);
  }

  public static AppDataRepository newInstance(MembersApi membersApi) {
    return new AppDataRepository(membersApi);
  }

  @Override
  public AppDataRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
