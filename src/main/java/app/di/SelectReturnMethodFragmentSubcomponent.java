/*
 * Dagger Android injector for SelectReturnMethodFragment; its nested Builder is the factory that
 * creates this injector per fragment.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.details.checkout.returnmethod.SelectReturnMethodFragment;

import dagger.android.AndroidInjector;

public interface SelectReturnMethodFragmentSubcomponent extends AndroidInjector<SelectReturnMethodFragment> {
    public interface Builder extends AndroidInjector.Factory<SelectReturnMethodFragment> {}
}
