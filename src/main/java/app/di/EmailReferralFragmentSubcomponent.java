/*
 * Injector that Dagger Android uses for EmailReferralFragment; Builder is the factory that creates
 * it.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.account.referral.email.EmailReferralFragment;

import dagger.android.AndroidInjector;

public interface EmailReferralFragmentSubcomponent extends AndroidInjector<EmailReferralFragment> {
    public interface Builder extends AndroidInjector.Factory<EmailReferralFragment> {}
}
