package app.util;

import android.content.Context;

import binding.InstanceFactory;

import inject.DependencyProvider;

/**
 * Produces a TempImageFiles bound to whatever Context the provider returns at each get().
 */
public final class ContextHelperFactory implements InstanceFactory<TempImageFiles> {
  private final DependencyProvider<Context> contextProvider;

  public ContextHelperFactory(DependencyProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextHelperFactory create(DependencyProvider<Context> contextProvider) {
    return new ContextHelperFactory(contextProvider);
  }

  /**
   * Creates a new instance on every call, with no reuse between calls.
   */
  public static TempImageFiles newInstance(Context context) {
    return new TempImageFiles(context);
  }

  @Override
  public TempImageFiles get() {
    return newInstance(contextProvider.get());
  }
}
