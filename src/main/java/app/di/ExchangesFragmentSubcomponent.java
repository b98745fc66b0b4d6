/*
 * Injector that Dagger Android uses for ExchangesFragment; Builder is the factory that creates it.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.details.product.exchanges.ExchangesFragment;

import dagger.android.AndroidInjector;

public interface ExchangesFragmentSubcomponent extends AndroidInjector<ExchangesFragment> {
    public interface Builder extends AndroidInjector.Factory<ExchangesFragment> {}
}
