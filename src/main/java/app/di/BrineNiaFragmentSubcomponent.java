package app.di;

import com.dalvobex.member.ui.dashboard.homepage.brinenia.BrineNiaFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for BrineNiaFragment; Builder is the factory that creates it.
 */
public interface BrineNiaFragmentSubcomponent extends AndroidInjector<BrineNiaFragment> {
    public interface Builder extends AndroidInjector.Factory<BrineNiaFragment> {}
}
