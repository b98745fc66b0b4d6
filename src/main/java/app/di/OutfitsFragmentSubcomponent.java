/*
 * Dagger Android injector for OutfitsFragment; Builder is the factory that creates this injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.mystyle.outfits.OutfitsFragment;

import dagger.android.AndroidInjector;

public interface OutfitsFragmentSubcomponent extends AndroidInjector<OutfitsFragment> {
    public interface Builder extends AndroidInjector.Factory<OutfitsFragment> {}
}
