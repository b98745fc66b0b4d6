/*
 * Produces TempImageFiles objects by asking a Context provider for a context on each get call and
 * passing it to the TempImageFiles constructor via newInstance.
 */
package app.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextHelperFactory implements Factory<TempImageFiles> {
  private final Provider<Context> contextProvider;

  public ContextHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextHelperFactory create(Provider<Context> contextProvider) {
    return new ContextHelperFactory(contextProvider);
  }

  public static TempImageFiles newInstance(Context context) {
    return new TempImageFiles(context);
  }

  @Override
  public TempImageFiles get() {
    // Queries the provider on every call, so each TempImageFiles gets the context current at that
    // moment.
    return newInstance(contextProvider.get());
  }
}
