/*
 * Dagger Android injector for AccountCreationNameFragment; its nested Builder is the factory that
 * creates this injector per fragment.
 */
package app.di;

import com.dalvobex.member.ui.start.welcome.accountcreationreason.accountcreationname.AccountCreationNameFragment;

import dagger.android.AndroidInjector;

public interface AccountCreationNameFragmentSubcomponent extends AndroidInjector<AccountCreationNameFragment> {
    public interface Builder extends AndroidInjector.Factory<AccountCreationNameFragment> {}
}
