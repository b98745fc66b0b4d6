/*
 * Injector that Dagger Android uses for ItemDetailsFragment; Builder is the factory that creates
 * it.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.mystyle.outfits.details.item.ItemDetailsFragment;

import dagger.android.AndroidInjector;

public interface ItemDetailsFragmentSubcomponent extends AndroidInjector<ItemDetailsFragment> {
    public interface Builder extends AndroidInjector.Factory<ItemDetailsFragment> {}
}
