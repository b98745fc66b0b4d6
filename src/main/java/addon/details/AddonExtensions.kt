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
val ProductWithOptionsFragment.colors: List<ProductWithOptionsFragment.ColorOption>
    get() = productSize.fields.selections?.toList() ?: listOf()

/**
 * Gets photos from the query.
 */
val ProductWithOptionsFragment.photos: List<Photo>
    get() {

        // The color's main image, when present, comes first with isFirst = true, followed by the
        // product color images. With no main image, every entry has isFirst = false.
        val photos = mutableListOf<Photo>()

        productColor.image?.let { image ->
            photos.add(0, Photo(image.ramsUrl, isFirst = true))
        }

        photos.addAll(product.productColor.images.map { Photo(it.ramsUrl, isFirst = false) })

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
val ProductWithOptionsFragment.sizes: List<ProductWithOptionsFragment.SizeOption>
    get() = productColor.fields.selections?.toList() ?: listOf()
