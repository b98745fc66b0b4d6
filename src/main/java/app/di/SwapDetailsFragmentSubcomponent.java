/*
 * Injector that Dagger Android uses for SwapDetailsFragment; Builder is the factory that creates
 * it.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.preview.details.swap.SwapDetailsFragment;

import dagger.android.AndroidInjector;

public interface SwapDetailsFragmentSubcomponent extends AndroidInjector<SwapDetailsFragment> {
    public interface Builder extends AndroidInjector.Factory<SwapDetailsFragment> {}
}
