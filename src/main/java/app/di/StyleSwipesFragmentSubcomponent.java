/*
 * Injector that Dagger Android uses for StyleSwipesFragment; Builder is the factory that creates
 * it.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.mystyle.styleswipes.StyleSwipesFragment;

import dagger.android.AndroidInjector;

public interface StyleSwipesFragmentSubcomponent extends AndroidInjector<StyleSwipesFragment> {
    public interface Builder extends AndroidInjector.Factory<StyleSwipesFragment> {}
}
