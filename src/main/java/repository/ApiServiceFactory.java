package repository;

import com.dalvobex.member.data.network.api.MembersApi;

/**
 * Supplies a new AppDataRepository per get(). Nothing is cached, so callers needing one shared
 * instance must keep it themselves.
 */
public final class ApiServiceFactory implements h7.c_2<AppDataRepository> {
  private final k7.a<MembersApi> membersApiProvider;

  public ApiServiceFactory(k7.a<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static ApiServiceFactory create(k7.a<MembersApi> membersApiProvider) {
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
