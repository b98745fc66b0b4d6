/*
 * For any MemCacheTag type T, each get() wraps the injected javax.inject.Provider<T> in a new
 * Provider<T>.
 */
package app.di;

import app.memcache.MemCacheTag;

import dagger.internal.Factory;


public final class GenericFactory<T extends MemCacheTag> implements Factory<Provider<T>> {
  /**
   * This field is declared as the fully qualified javax type because the unqualified Provider in
   * this file names the wrapper class that get() returns.
   */
  private final javax.inject.Provider<T> provider;

  public GenericFactory(javax.inject.Provider<T> provider) {
    this.provider = provider;
  }

  @Override
  public Provider<T> get() {
    return newInstance(provider);
  }

  public static <T extends MemCacheTag> GenericFactory<T> create(javax.inject.Provider<T> provider) {
    return new GenericFactory<T>(provider);
  }

  public static <T extends MemCacheTag> Provider<T> newInstance(javax.inject.Provider<T> provider) {
    return new Provider<T>(provider);
  }
}
