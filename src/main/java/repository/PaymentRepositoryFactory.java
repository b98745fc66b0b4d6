/*
 * Builds a new PaymentRepository on every get() from two providers, one for a MembersApi and one
 * for a VantivApi, passed in that same order through the constructor, create, newInstance and get.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;
import com.dalvobex.member.data.network.api.VantivApi;
import com.dalvobex.member.repository.PaymentRepository;

public final class PaymentRepositoryFactory implements dagger.internal.Factory<PaymentRepository> {
  private final javax.inject.Provider<MembersApi> membersApiProvider;
  private final javax.inject.Provider<VantivApi> vantivApiProvider;

  public PaymentRepositoryFactory(javax.inject.Provider<MembersApi> membersApiProvider, javax.inject.Provider<VantivApi> vantivApiProvider) {
    this.membersApiProvider = membersApiProvider;
    this.vantivApiProvider = vantivApiProvider;
  }

  public static PaymentRepositoryFactory create(javax.inject.Provider<MembersApi> membersApiProvider, javax.inject.Provider<VantivApi> vantivApiProvider) {
    return new PaymentRepositoryFactory(membersApiProvider, vantivApiProvider);
  }

  /**
   * Takes both APIs directly, so a caller holding them needs no providers.
   */
  public static PaymentRepository newInstance(MembersApi membersApi, VantivApi vantivApi) {
    return new PaymentRepository(membersApi, vantivApi);
  }

  @Override
  public PaymentRepository get() {
    // The MembersApi provider runs before the VantivApi one; if the first throws, the second is
    // never called.
    return newInstance(this.membersApiProvider.get(), this.vantivApiProvider.get());
  }
}
