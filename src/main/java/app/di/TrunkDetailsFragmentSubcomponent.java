/*
 * Dagger Android injector for TrunkDetailsFragment; Builder is the factory that creates this
 * injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.details.TrunkDetailsFragment;

import dagger.android.AndroidInjector;

public interface TrunkDetailsFragmentSubcomponent extends AndroidInjector<TrunkDetailsFragment> {
    public interface Builder extends AndroidInjector.Factory<TrunkDetailsFragment> {}
}
