/*
 * Injector that Dagger Android uses for StoreProfileFragment; Builder is the factory that creates
 * it.
 */
package app.di;

import com.dalvobex.member.ui.start.welcome.findcustomer.storeprofile.StoreProfileFragment;

import dagger.android.AndroidInjector;

public interface StoreProfileFragmentSubcomponent extends AndroidInjector<StoreProfileFragment> {
    public interface Builder extends AndroidInjector.Factory<StoreProfileFragment> {}
}
