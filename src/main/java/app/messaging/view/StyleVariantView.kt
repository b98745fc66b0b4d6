/*
 * Renders a style-variant message part. The body is mapped by one shared Jackson mapper into
 * StyleVariantMessageData, whose image, item name and vendor name fill the card, and whose id,
 * when present, makes a tap navigate to that variant. Everything runs in init, and any exception
 * hides the card rather than leaving partial data.
 */
package app.messaging.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.navigation.NavController
import app.dashboard.AppDirections
import app.databinding.MessagePartStyleVariantBinding
import app.dialogs.ViewVisibility
import app.navigation.NavigationDebouncer
import com.dalvobex.member.data.model.messaging.StyleVariantMessageData
import com.dalvobex.member.data.model.messaging.messageDegrade.Part
import com.dalvobex.member.util.view.NetworkImageView
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

/**
 * A style the stylist sent: photo, item name and vendor. The part's body is a
 * [StyleVariantMessageData] in JSON. A tap opens the style variant.
 */
@SuppressLint("ViewConstructor")
class StyleVariantView(context: Context, part: Part, navController: NavController) :
    FrameLayout(context) {

    private val binding =
        MessagePartStyleVariantBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A null body or one that does not map shows the corrupt placeholder instead of the card.
        try {
            // A null body throws from !!, and malformed JSON or values that do not fit the data
            // class throw from readValue; each reaches the catch.
            val data = objectMapper.readValue(part.body!!, StyleVariantMessageData::class.java)
            binding.cloudinaryImage.setImage(
                data.cloudinaryImage,
                NetworkImageView.ScalePolicy.CENTER_CROP
            )
            binding.titleView.text = data.itemName
            binding.descriptionView.text = data.vendorName

            // Without an id there is nothing to open, so the card is not clickable.
            data.id?.let { styleVariantId ->
                binding.cardView.setOnClickListener {
                    NavigationDebouncer.navigateSafely(
                        navController,
                        AppDirections.styleVariant(styleVariantId)
                    )
                }
            }

            // Reached only when every step above succeeded.
            ViewVisibility.hide(binding.includedTitle.root)
        } catch (e: Exception) {
            ViewVisibility.hide(binding.cardView)
        }
    }

    /**
     * Built once for all instances instead of once per message; the Kotlin module lets Jackson
     * build the data class through its constructor.
     */
    companion object {
        /**
         * Keys the data class does not declare are ignored.
         */
        private val objectMapper = ObjectMapper().registerKotlinModule()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }
}
