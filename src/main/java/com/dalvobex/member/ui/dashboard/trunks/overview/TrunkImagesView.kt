/*
 * Shows up to five product thumbnails in the fixed image slots of its inflated layout. Each slot
 * takes the default image URL of the product color of the list item at the same index, wrapped in
 * a CloudinaryImage and scaled with FIT. There are two entry points, one for shopping-cart nodes
 * and one for invoice nodes, and both follow the same path: clear every slot, then fill the slots
 * that have a matching item.
 */
package com.dalvobex.member.ui.dashboard.trunks.overview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ViewTrunkImagesBinding
import lansalin.TrunkInvoice
import lansalin.TrunkShoppingCart
import com.dalvobex.member.data.model.CloudinaryImage
import com.dalvobex.member.util.view.NetworkImageView

class TrunkImagesView
@JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    private val binding: ViewTrunkImagesBinding

    init {
        // Passing this with attachToRoot true makes the inflated layout a child of this
        // FrameLayout, and the binding then gives access to its image slots.
        binding = ViewTrunkImagesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // The setters call this first so that a reused view which gets fewer items than before does
    // not keep stale thumbnails in its later slots.
    private fun clearImages() {
        binding.image1.setImageDrawable(null)
        binding.image2.setImageDrawable(null)
        binding.image3.setImageDrawable(null)
        binding.image4.setImageDrawable(null)
        binding.image5.setImageDrawable(null)
    }

    // With three items, slots 1 to 3 get images and slots 4 and 5 stay cleared. A null list leaves
    // all five empty, and items past the fifth are ignored. A null defaultImage passes a null URL
    // on to CloudinaryImage.
    fun setTrunkImages(items: List<TrunkShoppingCart.Node>?) {
        clearImages()
        listOf(
                binding.image1,
                binding.image2,
                binding.image3,
                binding.image4,
                binding.image5
        )
                .forEachIndexed { index, imageView ->
                    items?.getOrNull(index)?.let { item ->
                        imageView.setImage(
                                CloudinaryImage(item.product.productColor.defaultImage?.url, null, null),
                                NetworkImageView.ScalePolicy.FIT
                        )
                    }
                }
    }

    // Works the same way as setTrunkImages, but reads the product through productV2 on each
    // invoice node.
    fun setProductImages(items: List<TrunkInvoice.Node>?) {
        clearImages()
        listOf(
                binding.image1,
                binding.image2,
                binding.image3,
                binding.image4,
                binding.image5
        )
                .forEachIndexed { index, imageView ->
                    items?.getOrNull(index)?.let { item ->
                        imageView.setImage(
                                CloudinaryImage(item.productV2.productColor.defaultImage?.url, null, null),
                                NetworkImageView.ScalePolicy.FIT
                        )
                    }

                }
    }

}
