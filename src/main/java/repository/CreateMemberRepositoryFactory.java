package repository;

import com.dalvobex.member.data.network.api.MembersApi;
import com.dalvobex.member.repository.CreateMemberRepository;

/**
 * Supplies a new CreateMemberRepository on every get(). The provider is stored unchecked, so a
 * null provider throws only when get() runs.
 */
public final class CreateMemberRepositoryFactory implements h7.c_2<CreateMemberRepository> {
  private final k7.a<MembersApi> membersApiProvider;

  public CreateMemberRepositoryFactory(k7.a<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static CreateMemberRepositoryFactory create(k7.a<MembersApi> membersApiProvider) {
    return new CreateMemberRepositoryFactory(membersApiProvider);
  }

  public static CreateMemberRepository newInstance(MembersApi membersApi) {
    return new CreateMemberRepository(membersApi);
  }

  @Override
  public CreateMemberRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
