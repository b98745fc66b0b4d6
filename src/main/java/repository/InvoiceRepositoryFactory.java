/*
 * Creates a new InvoiceRepository on each get() by asking the held MembersApi provider for its
 * value and passing it straight to the repository constructor.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;
import com.dalvobex.member.repository.InvoiceRepository;

public final class InvoiceRepositoryFactory implements dagger.internal.Factory<InvoiceRepository> {
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public InvoiceRepositoryFactory(javax.inject.Provider<MembersApi> membersApiProvider) {
    this.membersApiProvider = membersApiProvider;
  }

  public static InvoiceRepositoryFactory create(javax.inject.Provider<MembersApi> membersApiProvider) {
    return new InvoiceRepositoryFactory(membersApiProvider);
  }

  public static InvoiceRepository newInstance(MembersApi membersApi) {
    return new InvoiceRepository(membersApi);
  }

  @Override
  public InvoiceRepository get() {
    // A failure inside the provider propagates out of get() and leaves no repository behind.
    return newInstance(this.membersApiProvider.get());
  }
}
