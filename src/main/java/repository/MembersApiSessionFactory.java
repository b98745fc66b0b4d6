package repository;

import com.dalvobex.member.data.network.api.MembersApi;

/**
 * Supplies a new StyleVariantsRepository on every get(). The provider is stored unchecked, so a
 * null provider throws only inside get().
 */
public final class MembersApiSessionFactory implements h7.c_2<StyleVariantsRepository> {
  private final k7.a<MembersApi> membersApiProvider;

  public MembersApiSessionFactory(k7.a<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersApiSessionFactory create(k7.a<MembersApi> membersApiProvider) {
    return new MembersApiSessionFactory(membersApiProvider);
  }

  public static StyleVariantsRepository newInstance(MembersApi membersApi) {
    return new StyleVariantsRepository(membersApi);
  }

  @Override
  public StyleVariantsRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
