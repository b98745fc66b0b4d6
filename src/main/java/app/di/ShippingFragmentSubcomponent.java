/*
 * Dagger Android injector for ShippingFragment; Builder is the factory that creates this injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.account.shipping.ShippingFragment;

import dagger.android.AndroidInjector;

public interface ShippingFragmentSubcomponent extends AndroidInjector<ShippingFragment> {
    public interface Builder extends AndroidInjector.Factory<ShippingFragment> {}
}
