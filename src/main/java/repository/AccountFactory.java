/*
 * Builds a fresh Account on each get() call, feeding it a MembersApi pulled from the stored
 * provider; create and newInstance give static routes to the factory and to the repository.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;

public final class AccountFactory implements dagger.internal.Factory<Account>{
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public AccountFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static AccountFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new AccountFactory(membersApiProvider);
  }

  /**
   * Skips the provider entirely, so callers pass the MembersApi themselves.
   */
  public static Account newInstance(MembersApi membersApi) {
    return new Account(membersApi);
  }

  @Override
  public Account get() {
    return newInstance(this.membersApiProvider.get());
  }
}
