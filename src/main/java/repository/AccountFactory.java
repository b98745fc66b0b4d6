package repository;

import com.dalvobex.member.data.network.api.MembersApi;

/**
 * Supplies a new Account on every get(). The MembersApi provider is read only when get() runs.
 */
public final class AccountFactory implements h7.c_2<Account>{
  private final k7.a<MembersApi> membersApiProvider;

  public AccountFactory(k7.a<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static AccountFactory create(k7.a<MembersApi> membersApiProvider) {
    return new AccountFactory(membersApiProvider);
  }

  public static Account newInstance(MembersApi membersApi) {
    return new Account(membersApi);
  }

  @Override
  public Account get() {
    return newInstance(this.membersApiProvider.get());
  }
}
