/*
 * Inflates the views for one grid item of a featured page into a parent layout and fills them from
 * the item and its page. bind picks a layout by item type: icon blocks get a list backed by a new
 * FeaturedPhotosAdapter, and photo items get an image with a title and body. Placeholders take
 * their content from the page itself. A call-to-action button passes its CallToAction to the
 * callback given at construction, and unbind clears the adapter map along with the views.
 */
package app.brinenia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.databinding.FeaturedPlaceholderBinding
import app.databinding.BrineNiaIconBlockBinding
import app.databinding.BrineNiaPhotoBinding
import app.dialogs.inflate2
import app.dialogs.removeViewsFrom
import com.dalvobex.member.R
import com.dalvobex.member.data.model.trunkpage.featured.CallToAction
import com.dalvobex.member.data.model.trunkpage.featured.GridItem
import com.dalvobex.member.data.model.trunkpage.featured.Page
import com.dalvobex.member.data.model.trunkpage.featured.PageIconBlock
import com.dalvobex.member.data.model.trunkpage.featured.PageMainPlaceholder
import com.dalvobex.member.data.model.trunkpage.featured.PagePhotoItem
import com.dalvobex.member.data.model.trunkpage.featured.PageType
import com.dalvobex.member.util.view.NetworkImageView

class GridItemBinder(private val callToAction: (CallToAction) -> Unit) {

    /**
     * Holds the adapter of each icon block, keyed by the block's id. Blocks with a null id are
     * left out, and a repeated id replaces the earlier adapter.
     */
    private val adaptersById = HashMap<String, FeaturedPhotosAdapter>()

    fun unbind(root: ViewGroup) {
        removeViewsFrom(root, 1)
        adaptersById.clear()
    }

    fun bind(root: ViewGroup, brineNia: Page, gridItem: GridItem) {
        when (gridItem) {
            is PageIconBlock -> {
                // Each branch attaches its inflated view to root right away, so calling bind
                // several times stacks the views in call order.
                val binding = BrineNiaIconBlockBinding.inflate(
                    LayoutInflater.from(root.context), root, true
                )
                binding.iconBlockTitle.text = gridItem.title
                val adapter = FeaturedPhotosAdapter()
                gridItem.id?.let { adaptersById[it] = adapter }
                adapter.photos = gridItem.iconItems
                binding.iconBlockRecyclerView.adapter = adapter
            }
            is PagePhotoItem -> {
                val binding = BrineNiaPhotoBinding.inflate(
                    LayoutInflater.from(root.context),
                    root, true
                )
                binding.cloudinaryImage.setImage(
                    gridItem.photo.info.cloudinaryImage, NetworkImageView.ScalePolicy.FIT
                )
                binding.title.text = gridItem.title
                binding.description.text = gridItem.body
            }
            is PageMainPlaceholder -> bindPlaceholder(root, brineNia, gridItem)
        }
    }

    private fun bindPlaceholder(
        root: ViewGroup,
        brineNia: Page,
        itemPlaceholder: PageMainPlaceholder
    ) {
        // Page types other than these three add no view.
        when (itemPlaceholder.type) {
            PageType.MAIN_PHOTOS -> {
                val binding = FeaturedPlaceholderBinding.inflate(
                    LayoutInflater.from(root.context), root, true
                )
                binding.placeholderImageView.setImage(
                    brineNia.photo.info.cloudinaryImage, NetworkImageView.ScalePolicy.FIT
                )
            }
            PageType.MAIN_BODY -> {
                val body =
                    inflate2(root, R.layout.featured_trunk_placeholder_body, attachToRoot = true) as TextView
                body.text = brineNia.body
            }
            PageType.MAIN_CTA -> {
                // The button is inflated and attached before the null check, so a page without a
                // call to action still shows it, with the layout's own text and no click listener.
                val cta = inflate2(root, R.layout.featured_trunk_placeholder_cta, attachToRoot = true) as AppCompatButton
                val callToAction = brineNia.callToAction ?: return
                cta.text = callToAction.buttonText
                cta.setOnClickListener {
                    onCtaClicked(callToAction, it)
                }
            }
            else -> {
            }
        }
    }

    private fun onCtaClicked(callToAction: CallToAction, view: View) {
        this.callToAction(callToAction)
    }
}
