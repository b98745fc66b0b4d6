/*
 * Supplies a WeakReferenceFactory by asking a held ReferenceFactoryHolder for it. The holder is
 * stored directly rather than behind a provider, and get calls provideService on every request.
 */
package app.util;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModuleFactory implements Factory<WeakReferenceFactory> {
  private final ReferenceFactoryHolder moduleProvider;

  public ServiceModuleFactory(ReferenceFactoryHolder moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static ServiceModuleFactory create(ReferenceFactoryHolder moduleProvider) {
    return new ServiceModuleFactory(moduleProvider);
  }

  public static WeakReferenceFactory provideService(ReferenceFactoryHolder module) {
    // checkNotNull throws a NullPointerException when the holder returns null, so callers never
    // receive a null factory.
    return Preconditions.checkNotNull(module.getReferenceFactory());
  }

  @Override
  public WeakReferenceFactory get() {
    return provideService(moduleProvider);
  }
}
