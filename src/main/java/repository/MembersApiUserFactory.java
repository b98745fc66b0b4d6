package repository;

import com.dalvobex.member.data.network.api.MembersApi;

/**
 * Supplies a new StyleSwipeRepository per get(). newInstance builds one from a MembersApi
 * directly, without going through the provider.
 */
public final class MembersApiUserFactory implements h7.c_2<StyleSwipeRepository> {
  private final k7.a<MembersApi> membersApiProvider;

  public MembersApiUserFactory(k7.a<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersApiUserFactory create(k7.a<MembersApi> membersApiProvider) {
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
