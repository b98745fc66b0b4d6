package addon.details

import lansalin.LansaLin
import lansalin.ProductWithOptionsFragment
import app.addon.options.LansaLinQuery
import com.dalvobex.member.data.model.Photo

/**
 * Gets the add-on product with its options out of the query.
 */
val LansaLinQuery.Data.addon: ProductWithOptionsFragment?
    get() = node?.fragments?.productWithOptionsFragment

/**
 * Gets color options from the query.
 */
val ProductWithOptionsFragment.colors: List<ProductWithOptionsFragment.Node1>
    get() = productSize.colors.nodes?.filterNotNull() ?: listOf()

/**
 * Gets photos from the query.
 */
val ProductWithOptionsFragment.photos: List<Photo>
    get() {

        // The color's main image, when present, comes first with isFirst = true, followed by the
        // product color images. With no main image, every entry has isFirst = false.
        val photos = mutableListOf<Photo>()

        productColor.defaultImage?.url?.let { url ->
            photos.add(0, Photo(fullUrl = url, default = true))
        }

        photos.addAll(productColor.secondaryImages.mapNotNull { it.url }.map { Photo(fullUrl = it, default = false) })

        return photos
    }

/**
 * Gets all product data for an LansaLin.
 */
val ProductWithOptionsFragment.product: LansaLin
    get() = this.fragments.lansaLin

/**
 * Gets sizes from the query.
 */
val ProductWithOptionsFragment.sizes: List<ProductWithOptionsFragment.Node>
    get() = productColor.sizes.nodes?.filterNotNull() ?: listOf()
