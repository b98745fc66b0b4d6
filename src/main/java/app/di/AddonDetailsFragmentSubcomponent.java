/*
 * Injector that Dagger Android uses for AddonDetailsFragment; Builder is the factory that creates
 * it.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.preview.picks.details.AddonDetailsFragment;

import dagger.android.AndroidInjector;

public interface AddonDetailsFragmentSubcomponent extends AndroidInjector<AddonDetailsFragment> {
    public interface Builder extends AndroidInjector.Factory<AddonDetailsFragment> {}
}
