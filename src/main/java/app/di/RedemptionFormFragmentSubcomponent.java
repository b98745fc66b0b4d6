/*
 * Dagger Android injector for RedemptionFormFragment; its nested Builder is the factory that
 * creates this injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.details.checkout.redemption.RedemptionFormFragment;

import dagger.android.AndroidInjector;

public interface RedemptionFormFragmentSubcomponent extends AndroidInjector<RedemptionFormFragment> {
    public interface Builder extends AndroidInjector.Factory<RedemptionFormFragment> {}
}
