/*
 * Constructs a new CreateMemberRepository for each get(), drawing its single MembersApi dependency
 * from the injected provider at call time rather than when the factory is created.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;
import com.dalvobex.member.repository.CreateMemberRepository;

public final class CreateMemberRepositoryFactory implements dagger.internal.Factory<CreateMemberRepository> {
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public CreateMemberRepositoryFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static CreateMemberRepositoryFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new CreateMemberRepositoryFactory(membersApiProvider);
  }

  /**
   * Direct construction path: no provider lookup happens here, so the caller is responsible for
   * the MembersApi passed in.
   */
  public static CreateMemberRepository newInstance(MembersApi membersApi) {
    return new CreateMemberRepository(membersApi);
  }

  @Override
  public CreateMemberRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
