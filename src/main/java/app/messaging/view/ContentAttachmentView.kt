/*
 * Inflates a content card that has a corrupt placeholder beside it, and keeps exactly one of the
 * two visible. It parses the part's body once at construction: success fills the card and hides
 * the placeholder, and any exception hides the card instead. The tap is wired only when the body
 * has a non-empty "url".
 */
package app.messaging.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.navigation.NavController
import app.dashboard.AppDirections
import app.databinding.MessagePartContentBinding
import app.dialogs.ViewVisibility
import app.navigation.NavigationDebouncer
import com.dalvobex.member.data.model.CloudinaryImage
import com.dalvobex.member.data.model.messaging.messageDegrade.Part
import com.dalvobex.member.util.view.NetworkImageView
import org.json.JSONObject

/**
 * A content card: image, title and description. The part's body is JSON with "title",
 * "description", "image_url" and "url"; only the title is required. A tap opens "url" in the web
 * view under the card's title.
 */
@SuppressLint("ViewConstructor")
class ContentAttachmentView(context: Context, part: Part, navController: NavController) :
    FrameLayout(context) {

    private val binding =
        MessagePartContentBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A null body, non-JSON text or a missing title shows the corrupt placeholder instead of
        // the card.
        try {
            val data = JSONObject(part.body!!)
            // getString throws when "title" is absent, which sends control to the catch. The title
            // is also kept for the web view.
            val title = data.getString("title")
            binding.contentTitle.text = title
            // A missing description gives an empty string, not a hidden view.
            binding.contentDescription.text = data.optString("description")

            val imageUrl = data.optString("image_url")
            // For example, the body {"title":"T"} shows a card titled T with an empty description,
            // no image and no tap action.
            if (imageUrl.isNotEmpty()) {
                binding.cloudinaryImage.setImage(
                    CloudinaryImage(fullUrl = imageUrl),
                    NetworkImageView.ScalePolicy.CENTER_CROP
                )
            } else {
                ViewVisibility.hide(binding.cloudinaryImage)
            }

            val url = data.optString("url")
            if (url.isNotEmpty()) {
                // Without a url, the card gets no click listener at all.
                binding.contentCard.setOnClickListener {
                    NavigationDebouncer.navigateSafely(navController, AppDirections.webView(url, title))
                }
            }

            // Runs last, so any exception thrown by an earlier step leaves the placeholder shown.
            ViewVisibility.hide(binding.corruptLayout.root)
        } catch (e: Exception) {
            // Hides the card even if its title was already set before the failure.
            ViewVisibility.hide(binding.contentCard)
        }
    }
}
