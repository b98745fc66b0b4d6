/*
 * Builds an AuthRepository from three providers yielding a NosaApi, an OcpApi and a PkceGenerator,
 * making a new repository each time get() is called. The constructor, create, newInstance and get
 * all use NosaApi, OcpApi, PkceGenerator order, while the fields list the generator provider
 * first.
 */
package repository;

import com.dalvobex.member.data.network.api.NosaApi;
import com.dalvobex.member.data.network.api.OcpApi;

import security.PkceGenerator;

public final class NosaOcpServiceFactory implements dagger.internal.Factory<AuthRepository> {
  /**
   * Holds the PkceGenerator provider, whose value is passed to the repository as its third
   * argument.
   */
  private final javax.inject.Provider<PkceGenerator> configProvider;
  private final javax.inject.Provider<NosaApi> nosaApiProvider;
  private final javax.inject.Provider<OcpApi> ocpApiProvider;

  public NosaOcpServiceFactory(javax.inject.Provider<NosaApi> nosaApiProvider, javax.inject.Provider<OcpApi> ocpApiProvider, javax.inject.Provider<PkceGenerator> configProvider) {
    this.nosaApiProvider = nosaApiProvider;
    this.ocpApiProvider = ocpApiProvider;
    this.configProvider = configProvider;
  }

  public static NosaOcpServiceFactory create(javax.inject.Provider<NosaApi> nosaApiProvider, javax.inject.Provider<OcpApi> ocpApiProvider, javax.inject.Provider<PkceGenerator> configProvider) {
    return new NosaOcpServiceFactory(nosaApiProvider, ocpApiProvider, configProvider);
  }

  public static AuthRepository newInstance(NosaApi nosaApi, OcpApi ocpApi, PkceGenerator config) {
    return new AuthRepository(nosaApi, ocpApi, config);
  }

  @Override
  public AuthRepository get() {
    // Providers run left to right; if one throws, the later providers are not called.
    return newInstance(this.nosaApiProvider.get(), this.ocpApiProvider.get(), this.configProvider.get());
  }
}
