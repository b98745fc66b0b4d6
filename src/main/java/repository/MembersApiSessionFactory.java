package repository;

import com.dalvobex.member.data.network.api.MembersApi;

/**
 * Supplies a new StyleVariantRepository on every get(). The provider is stored unchecked, so a
 * null provider throws only inside get().
 */
public final class MembersApiSessionFactory implements dagger.internal.Factory<StyleVariantRepository> {
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public MembersApiSessionFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersApiSessionFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new MembersApiSessionFactory(membersApiProvider);
  }

  public static StyleVariantRepository newInstance(MembersApi membersApi) {
    return new StyleVariantRepository(membersApi);
  }

  @Override
  public StyleVariantRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
