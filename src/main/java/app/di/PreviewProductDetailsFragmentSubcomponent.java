/*
 * Dagger Android injector for PreviewProductDetailsFragment; its nested Builder is the factory
 * that creates this injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.preview.details.PreviewProductDetailsFragment;

import dagger.android.AndroidInjector;

public interface PreviewProductDetailsFragmentSubcomponent extends AndroidInjector<PreviewProductDetailsFragment> {
    public interface Builder extends AndroidInjector.Factory<PreviewProductDetailsFragment> {}
}
