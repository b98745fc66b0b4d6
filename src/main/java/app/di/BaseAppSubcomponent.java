/*
 * Dagger Android injector for AccountFragment; Builder is its creating factory.
 */
package app.di;

import account.AccountFragment;

import dagger.android.AndroidInjector;

public interface BaseAppSubcomponent extends AndroidInjector<AccountFragment> {
    public interface Builder extends AndroidInjector.Factory<AccountFragment> {}
}
