/*
 * Injector that Dagger Android uses for AddAddressFragment; Builder is the factory that creates
 * it.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.account.shipping.addaddress.AddAddressFragment;

import dagger.android.AndroidInjector;

public interface AddAddressFragmentSubcomponent extends AndroidInjector<AddAddressFragment> {
    public interface Builder extends AndroidInjector.Factory<AddAddressFragment> {}
}
