/*
 * Injector that Dagger Android uses for FindCustomerFragment; Builder is the factory that creates
 * it.
 */
package app.di;

import com.dalvobex.member.ui.start.welcome.findcustomer.FindCustomerFragment;

import dagger.android.AndroidInjector;

public interface FindCustomerFragmentSubcomponent extends AndroidInjector<FindCustomerFragment> {
    public interface Builder extends AndroidInjector.Factory<FindCustomerFragment> {}
}
