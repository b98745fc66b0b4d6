/*
 * Dagger Android injector for WardrobeFragment; Builder is the factory that creates this injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.mystyle.wardrobe.WardrobeFragment;

import dagger.android.AndroidInjector;

public interface WardrobeFragmentSubcomponent extends AndroidInjector<WardrobeFragment> {
    public interface Builder extends AndroidInjector.Factory<WardrobeFragment> {}
}
