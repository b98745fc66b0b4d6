package repository;

import com.dalvobex.member.data.network.api.MembersApi;

/**
 * Supplies a new PubNubSessionRepository per get(), built only from MembersApi. Nothing here keeps
 * or reuses a previous repository.
 */
public final class MembersApiServiceFactory implements h7.c_2<PubNubSessionRepository> {
  private final k7.a<MembersApi> membersApiProvider;

  public MembersApiServiceFactory(k7.a<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersApiServiceFactory create(k7.a<MembersApi> membersApiProvider) {
    return new MembersApiServiceFactory(membersApiProvider);
  }

  public static PubNubSessionRepository newInstance(MembersApi membersApi) {
    return new PubNubSessionRepository(membersApi);
  }

  @Override
  public PubNubSessionRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
