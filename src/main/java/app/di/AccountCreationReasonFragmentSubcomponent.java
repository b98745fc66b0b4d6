/*
 * Dagger Android injector for AccountCreationReasonFragment; the nested Builder is the factory
 * that creates it for each fragment.
 */
package app.di;

import com.dalvobex.member.ui.start.welcome.accountcreationreason.AccountCreationReasonFragment;

import dagger.android.AndroidInjector;

public interface AccountCreationReasonFragmentSubcomponent extends AndroidInjector<AccountCreationReasonFragment> {
    public interface Builder extends AndroidInjector.Factory<AccountCreationReasonFragment> {}
}
