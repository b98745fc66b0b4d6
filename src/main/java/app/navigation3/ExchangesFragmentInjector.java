/*
 * Sets an ExchangesFragment's viewModelFactory field to the given factory, so the fragment
 * receives it from outside.
 */
package app.navigation3;

import com.dalvobex.member.ui.dashboard.trunks.details.product.exchanges.ExchangesFragment;

import app.di.ViewModelFactory;

public final class ExchangesFragmentInjector {
  public static void injectFragment(ExchangesFragment instance, ViewModelFactory<ExchangesViewModel> factory) {
    instance.viewModelFactory = factory;
  }
}
