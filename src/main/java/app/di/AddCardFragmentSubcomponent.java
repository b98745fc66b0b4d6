/*
 * Dagger Android injector for AddCardFragment; Builder is the factory that creates this injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.account.payment.addcard.AddCardFragment;

import dagger.android.AndroidInjector;

public interface AddCardFragmentSubcomponent extends AndroidInjector<AddCardFragment> {
    public interface Builder extends AndroidInjector.Factory<AddCardFragment> {}
}
