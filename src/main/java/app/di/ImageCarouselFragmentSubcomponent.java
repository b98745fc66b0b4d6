/*
 * Injector that Dagger Android uses for ImageCarouselFragment; Builder is the factory that creates
 * it.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.ImageCarouselFragment;

import dagger.android.AndroidInjector;

public interface ImageCarouselFragmentSubcomponent extends AndroidInjector<ImageCarouselFragment> {
    public interface Builder extends AndroidInjector.Factory<ImageCarouselFragment> {}
}
