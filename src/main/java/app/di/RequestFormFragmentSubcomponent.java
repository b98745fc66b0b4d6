/*
 * Injector that Dagger Android uses for RequestFormFragment; Builder is the factory that creates
 * it.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.homepage.brinenia.requestform.RequestFormFragment;

import dagger.android.AndroidInjector;

public interface RequestFormFragmentSubcomponent extends AndroidInjector<RequestFormFragment> {
    public interface Builder extends AndroidInjector.Factory<RequestFormFragment> {}
}
