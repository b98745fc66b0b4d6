/*
 * Renders a trunk-preview part as a fixed grid of six slots. init reads the cart id and image URLs
 * from the JSON body and fills the slots in URL order. It makes the unused slots invisible, drops
 * the second row for three or fewer photos and writes the overflow count into the more-items
 * label. A tap only reports the cart id to the adapter's listener; the view itself navigates
 * nowhere.
 */
package app.messaging.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.PreviewTrunkBinding
import app.dialogs.ViewVisibility
import com.dalvobex.member.R
import com.dalvobex.member.data.model.CloudinaryImage
import com.dalvobex.member.data.model.messaging.messageDegrade.Part
import com.dalvobex.member.util.view.NetworkImageView
import messages.MessageAdapter
import org.json.JSONObject

/**
 * A trunk ready for preview: up to six of its item photos in two rows of three. The part's body
 * is JSON with "shopping_cart_id" and "image_urls". A tap hands the cart id to [listener].
 */
@SuppressLint("ViewConstructor")
class WelmeTroView(
    context: Context,
    part: Part,
    listener: MessageAdapter.OnCartClickListener
) : FrameLayout(context) {

    private val binding = PreviewTrunkBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // frames and images are parallel: index i of each is the same slot, so their order must
        // match.
        val frames = listOf(
            binding.welmeTroFrame0, binding.welmeTroFrame1, binding.welmeTroFrame2,
            binding.welmeTroFrame3, binding.welmeTroFrame4, binding.welmeTroFrame5
        )
        val images = listOf(
            binding.welmeTro0, binding.welmeTro1, binding.welmeTro2,
            binding.welmeTro3, binding.welmeTro4, binding.welmeTro5
        )

        // A null body, non-JSON text or a missing cart id shows the corrupt placeholder instead
        // of the card.
        try {
            val data = JSONObject(part.body!!)
            // getLong throws when the id is missing or is not a number, which sends the part to
            // the catch.
            val shoppingCartId = data.getLong("shopping_cart_id")
            // Without image_urls the count is 0, so all six slots go invisible and the second row
            // is hidden.
            val imageUrls = data.optJSONArray("image_urls")
            val count = imageUrls?.length() ?: 0

            // Slots past the last photo stay blank so the columns keep their places; with three or
            // fewer photos the second row is left out.
            for (i in frames.indices) {
                if (i < count) {
                    // The !! holds because count is above 0 only when the array exists.
                    images[i].setImage(
                        CloudinaryImage(fullUrl = imageUrls!!.getString(i)),
                        NetworkImageView.ScalePolicy.CENTER_CROP
                    )
                } else {
                    ViewVisibility.makeInvisible(frames[i])
                }
            }
            // For example, 4 photos keep the second row with slots 4 and 5 invisible, while 2
            // photos hide that row entirely.
            if (count <= 3) {
                ViewVisibility.hide(binding.previewSecondRow)
            }

            // Past six photos the last slot says how many more there are, e.g. 8 gives "+2".
            if (count > frames.size) {
                binding.moreText.text =
                    context.getString(R.string.preview_trunk_more_items, count - frames.size)
            } else {
                ViewVisibility.hide(binding.moreTextLayout)
            }

            binding.rippleOverlay.setOnClickListener {
                listener.onCartClicked(shoppingCartId)
            }

            ViewVisibility.hide(binding.corruptLayout.root)
        } catch (e: Exception) {
            ViewVisibility.hide(binding.welmeTroCard)
        }
    }
}
