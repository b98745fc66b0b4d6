package app.di;

import com.dalvobex.member.ui.dashboard.trunks.details.checkout.returnmethod.welnetra.WelneTraFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for WelneTraFragment; Builder is the factory that creates it.
 */
public interface WelneTraFragmentSubcomponent extends AndroidInjector<WelneTraFragment> {
    public interface Builder extends AndroidInjector.Factory<WelneTraFragment> {}
}
