/*
 * Turns a photo message part into a card. init parses the JSON body into one CloudinaryImage,
 * shows it center-cropped and makes a tap open the photo screen with that same image, so the view
 * is complete once constructed.
 */
package app.messaging.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.navigation.NavController
import app.dashboard.AppDirections
import app.databinding.MessagePartPhotoBinding
import app.dialogs.ViewVisibility
import app.navigation.NavigationDebouncer
import com.dalvobex.member.data.model.CloudinaryImage
import com.dalvobex.member.data.model.messaging.messageDegrade.Part
import com.dalvobex.member.util.view.CloudinaryImageView
import com.dalvobex.member.util.view.NetworkImageView
import org.json.JSONObject

/**
 * A photo in the feed. The part's body is JSON with "full_photo_url" and, for Cloudinary photos,
 * "base_photo_url" and "photo_url". A tap shows the photo full screen.
 */
@SuppressLint("ViewConstructor")
class PhotoAttachmentView(context: Context, part: Part, navController: NavController) :
    FrameLayout(context) {

    /**
     * attachToParent is true, so the inflated views become this FrameLayout's children without an
     * addView.
     */
    private val binding =
        MessagePartPhotoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A null body, non-JSON text or a missing full_photo_url shows the corrupt placeholder
        // instead of the photo.
        try {
            // A null body throws from !!, and text that is not a JSON object throws JSONException;
            // both reach the catch.
            val data = JSONObject(part.body!!)
            // getString throws for a missing key while optString does not, so only full_photo_url
            // is required.
            val image = CloudinaryImage(
                fullUrl = data.getString("full_photo_url"),
                baseUrl = data.optString("base_photo_url"),
                imageUri = data.optString("photo_url")
            )
            // The layout's photo view is a CloudinaryImageView.
            (binding.photoImageView as CloudinaryImageView).setImage(
                image,
                NetworkImageView.ScalePolicy.CENTER_CROP
            )
            binding.rippleLayout.setOnClickListener {
                NavigationDebouncer.navigateSafely(navController, AppDirections.photo(image))
            }

            ViewVisibility.hide(binding.photoView.root)
        } catch (e: Exception) {
            // Every Exception is caught, including a ClassCastException from the cast, and then
            // the whole card is hidden.
            ViewVisibility.hide(binding.cardView)
        }
    }
}
