/*
 * Dagger Android injector for ReferralFragment; Builder is the factory that creates this injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.account.referral.ReferralFragment;

import dagger.android.AndroidInjector;

public interface ReferralFragmentSubcomponent extends AndroidInjector<ReferralFragment> {
    public interface Builder extends AndroidInjector.Factory<ReferralFragment> {}
}
