package repository;

import com.dalvobex.member.data.network.api.MembersApi;

/**
 * Supplies a new ExchangesRepository on every get(). Nothing is cached, so a caller wanting one
 * shared instance must keep it.
 */
public final class MembersApiHolderFactory implements h7.c_2<ExchangesRepository> {
  private final k7.a<MembersApi> membersApiProvider;

  public MembersApiHolderFactory(k7.a<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static MembersApiHolderFactory create(k7.a<MembersApi> membersApiProvider) {
    return new MembersApiHolderFactory(membersApiProvider);
  }

  public static ExchangesRepository newInstance(MembersApi membersApi) {
    return new ExchangesRepository(membersApi);
  }

  @Override
  public ExchangesRepository get() {
    return newInstance(this.membersApiProvider.get());
  }
}
