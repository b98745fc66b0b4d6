/*
 * Dagger Android injector for PaymentFragment; Builder is the factory that creates this injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.account.payment.PaymentFragment;

import dagger.android.AndroidInjector;

public interface PaymentFragmentSubcomponent extends AndroidInjector<PaymentFragment> {
    public interface Builder extends AndroidInjector.Factory<PaymentFragment> {}
}
