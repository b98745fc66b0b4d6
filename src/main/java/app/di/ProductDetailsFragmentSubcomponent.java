/*
 * Dagger Android injector for ProductDetailsFragment; its nested Builder is the factory that
 * creates this injector.
 */
package app.di;

import com.dalvobex.member.ui.dashboard.trunks.details.product.details.ProductDetailsFragment;

import dagger.android.AndroidInjector;

public interface ProductDetailsFragmentSubcomponent extends AndroidInjector<ProductDetailsFragment> {
    public interface Builder extends AndroidInjector.Factory<ProductDetailsFragment> {}
}
