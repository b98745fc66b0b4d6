/*
 * Dagger Android injector for CheckoutFragment; Builder is the factory that creates this injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.details.checkout.CheckoutFragment;

import dagger.android.AndroidInjector;

public interface CheckoutFragmentSubcomponent extends AndroidInjector<CheckoutFragment> {
    public interface Builder extends AndroidInjector.Factory<CheckoutFragment> {}
}
