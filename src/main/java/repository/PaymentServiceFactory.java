/*
 * Makes a new ItemState per get(), fed by a MembersApi provider and a Logger provider in that
 * order; the fields list the logger first, but that has no effect on construction.
 */
package repository;

import com.dalvobex.member.data.network.api.MembersApi;

import app.logging.Logger;

public final class PaymentServiceFactory implements dagger.internal.Factory<ItemState> {
  /**
   * Yields the Logger that becomes the second ItemState argument.
   */
  private final javax.inject.Provider<Logger> authProvider;
  private final javax.inject.Provider<MembersApi> membersApiProvider;

  public PaymentServiceFactory(javax.inject.Provider<MembersApi> membersApiProvider, javax.inject.Provider<Logger> authProvider) {
    this.membersApiProvider = membersApiProvider;
    this.authProvider = authProvider;
  }

  public static PaymentServiceFactory create(javax.inject.Provider<MembersApi> membersApiProvider, javax.inject.Provider<Logger> authProvider) {
    return new PaymentServiceFactory(membersApiProvider, authProvider);
  }

  public static ItemState newInstance(MembersApi membersApi, Logger logger) {
    return new ItemState(membersApi, logger);
  }

  @Override
  public ItemState get() {
    // The MembersApi is fetched before the Logger, following left-to-right argument evaluation.
    return newInstance(this.membersApiProvider.get(), this.authProvider.get());
  }
}
