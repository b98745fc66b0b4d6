/*
 * Dagger Android injector for CreateAccountFragment; its nested Builder is the factory that
 * creates this injector per fragment.
 */
package app.di;

import com.dalvobex.member.ui.start.welcome.accountcreationreason.accountcreationname.createaccount.CreateAccountFragment;

import dagger.android.AndroidInjector;

public interface CreateAccountFragmentSubcomponent extends AndroidInjector<CreateAccountFragment> {
    public interface Builder extends AndroidInjector.Factory<CreateAccountFragment> {}
}
