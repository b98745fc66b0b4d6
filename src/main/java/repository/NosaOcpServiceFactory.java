package repository;

import com.dalvobex.member.data.network.api.NosaApi;
import com.dalvobex.member.data.network.api.OcpApi;

import security.PkceGenerator;

/**
 * Supplies a new AuthRepository per get(), built from NosaApi, OcpApi and the PkceGenerator that
 * configProvider yields.
 */
public final class NosaOcpServiceFactory implements h7.c_2<AuthRepository> {
  private final k7.a<PkceGenerator> configProvider;
  private final k7.a<NosaApi> nosaApiProvider;
  private final k7.a<OcpApi> ocpApiProvider;

  public NosaOcpServiceFactory(k7.a<NosaApi> nosaApiProvider, k7.a<OcpApi> ocpApiProvider, k7.a<PkceGenerator> configProvider) {
    this.nosaApiProvider = nosaApiProvider;
    this.ocpApiProvider = ocpApiProvider;
    this.configProvider = configProvider;
  }

  public static NosaOcpServiceFactory create(k7.a<NosaApi> nosaApiProvider, k7.a<OcpApi> ocpApiProvider, k7.a<PkceGenerator> configProvider) {
    return new NosaOcpServiceFactory(nosaApiProvider, ocpApiProvider, configProvider);
  }

  public static AuthRepository newInstance(NosaApi nosaApi, OcpApi ocpApi, PkceGenerator config) {
    return new AuthRepository(nosaApi, ocpApi, config);
  }

  @Override
  public AuthRepository get() {
    // Each get() reads all three providers, in the repository constructor's argument order.
    return newInstance(this.nosaApiProvider.get(), this.ocpApiProvider.get(), this.configProvider.get());
  }
}
