/*
 * Dagger Android injector for ChangeReturnMethodFragment; its nested Builder is the factory that
 * creates this injector per fragment.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.details.checkout.returnmethod.changereturnmethod.ChangeReturnMethodFragment;

import dagger.android.AndroidInjector;

public interface ChangeReturnMethodFragmentSubcomponent extends AndroidInjector<ChangeReturnMethodFragment> {
    public interface Builder extends AndroidInjector.Factory<ChangeReturnMethodFragment> {}
}
