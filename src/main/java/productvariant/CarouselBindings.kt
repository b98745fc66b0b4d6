/*
 * bind gives the pager its adapter and attaches a TabLayoutMediator, which adds one tab per page
 * and keeps tab and page selection in step.
 */
package productvariant

import app.databinding.ProductImagesBinding
import com.google.android.material.tabs.TabLayoutMediator
import gallery.ImageCarouselAdapter

/**
 * Wires a product image carousel: the adapter feeds the pager, and the tab strip gets one
 * unconfigured tab per page, kept in step with the pager.
 */
object CarouselBindings {
    fun bind(carousel: ProductImagesBinding, adapter: ImageCarouselAdapter) {
        // Set before attach, since the mediator needs the pager's adapter to count pages.
        carousel.imagePager.adapter = adapter
        TabLayoutMediator(carousel.imageTabs, carousel.imagePager) { _, _ -> }.attach()
    }
}
