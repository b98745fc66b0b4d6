/*
 * Builds a new MemberRepository on each get() from three providers yielding a MemberManager, a
 * MembersApi and an ApolloClient; the static create and newInstance mirror the constructor so a
 * graph can make the factory or the repository without an instance.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;
import com.dalvobex.member.util.account.MemberManager;

import com.apollographql.apollo.ApolloClient;

/**
 * Supplies a new MemberRepository per get(). Constructor parameters come in manager, API,
 * ApolloClient order, unlike the field declarations. create and newInstance use that same
 * order.
 */
public final class MemberSessionFactory implements dagger.internal.Factory<MemberRepository> {
  /**
   * Yields the ApolloClient that newInstance passes last to the MemberRepository constructor.
   */
  private final javax.inject.Provider<ApolloClient> configProvider;
  private final javax.inject.Provider<MembersApi> membersApiProvider;
  private final javax.inject.Provider<MemberManager> memberManagerProvider;

  public MemberSessionFactory(javax.inject.Provider<MemberManager> memberManagerProvider, javax.inject.Provider<MembersApi> membersApiProvider, javax.inject.Provider<ApolloClient> configProvider) {
    this.memberManagerProvider = memberManagerProvider;
    this.membersApiProvider = membersApiProvider;
    this.configProvider = configProvider;
  }

  public static MemberSessionFactory create(javax.inject.Provider<MemberManager> memberManagerProvider, javax.inject.Provider<MembersApi> membersApiProvider, javax.inject.Provider<ApolloClient> configProvider) {
    return new MemberSessionFactory(memberManagerProvider, membersApiProvider, configProvider);
  }

  public static MemberRepository newInstance(MemberManager memberManager, MembersApi membersApi, ApolloClient config) {
    return new MemberRepository(memberManager, membersApi, config);
  }

  @Override
  public MemberRepository get() {
    // Arguments are evaluated left to right, so the manager provider runs first and the client
    // provider last; an exception from an earlier provider skips the later ones.
    return newInstance(this.memberManagerProvider.get(), this.membersApiProvider.get(), this.configProvider.get());
  }
}
