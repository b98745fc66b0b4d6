package repository;

import com.dalvobex.member.data.network.api.MembersApi;

import app.logging.Logger;

/**
 * Supplies a new ItemState per get(), built from MembersApi and the Logger that authProvider
 * yields. Both providers are read only when get() runs.
 */
public final class PaymentServiceFactory implements h7.c_2<ItemState> {
  private final k7.a<Logger> authProvider;
  private final k7.a<MembersApi> membersApiProvider;

  public PaymentServiceFactory(k7.a<MembersApi> membersApiProvider, k7.a<Logger> authProvider) {
    this.membersApiProvider = membersApiProvider;
    this.authProvider = authProvider;
  }

  public static PaymentServiceFactory create(k7.a<MembersApi> membersApiProvider, k7.a<Logger> authProvider) {
    return new PaymentServiceFactory(membersApiProvider, authProvider);
  }

  public static ItemState newInstance(MembersApi membersApi, Logger logger) {
    return new ItemState(membersApi, logger);
  }

  @Override
  public ItemState get() {
    return newInstance(this.membersApiProvider.get(), this.authProvider.get());
  }
}
