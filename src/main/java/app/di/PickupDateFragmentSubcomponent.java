/*
 * Dagger Android injector for PickupDateFragment; its nested Builder is the factory that creates
 * this injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.details.checkout.returnmethod.welnetra.date.PickupDateFragment;

import dagger.android.AndroidInjector;

public interface PickupDateFragmentSubcomponent extends AndroidInjector<PickupDateFragment> {
    public interface Builder extends AndroidInjector.Factory<PickupDateFragment> {}
}
