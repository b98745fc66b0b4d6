/*
 * Dagger Android injector for AdditionalItemsFragment; its nested Builder is the factory that
 * creates this injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.homepage.brinenia.requestform.additionalitems.AdditionalItemsFragment;

import dagger.android.AndroidInjector;

public interface AdditionalItemsFragmentSubcomponent extends AndroidInjector<AdditionalItemsFragment> {
    public interface Builder extends AndroidInjector.Factory<AdditionalItemsFragment> {}
}
