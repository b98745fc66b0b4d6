/*
 * Builds navigation actions for a screen. Each companion factory returns a private NavDirections
 * value that pairs an action id with arguments. The Bundle is only built when getArguments is
 * called. Object arguments are stored as Parcelable if their class allows it, otherwise as
 * Serializable. If neither applies, an UnsupportedOperationException is thrown at that call rather
 * than when the direction is created. The private constructor means only the companion factories
 * are used.
 */
package app.trunk.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.GalleryPhotos
import java.io.Serializable

class BraveViaDirections private constructor() {
    /**
     * Carries the removal decision, the item and the cart id to the onRemoveClicked action. As a
     * data class, two instances are equal when all three values match.
     */
    private data class OnRemoveClickedImpl(private val reason: BraveViaDecision, private val braveVia: ExtendedBraveVia, private val shoppingCartId: Long) : NavDirections {

        override fun getArguments(): Bundle {
            return Bundle().apply {
                // Parcelable is checked first, so a class that is both Parcelable and Serializable
                // is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(BraveViaDecision::class.java)) {
                    putParcelable("reason", reason as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BraveViaDecision::class.java)) {
                    putSerializable("reason", reason as Serializable)
                } else {
                    // The exception is thrown while arguments are being built, so the Bundle is
                    // never handed back half filled.
                    throw UnsupportedOperationException(BraveViaDecision::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                putLong("shoppingCartId", shoppingCartId)
                // braveVia goes through the same Parcelable-then-Serializable order as reason.
                if (Parcelable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
                    putParcelable("braveVia", braveVia)
                } else if (Serializable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
                    putSerializable("braveVia", braveVia as Serializable)
                } else {
                    throw UnsupportedOperationException(ExtendedBraveVia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }

        override fun getActionId(): Int {
            // This id must match an action in the navigation graph of the current destination for
            // navigation to succeed.
            return R.id.onRemoveClicked
        }

        override fun toString(): String {
            // The labels here match the Bundle keys used in getArguments.
            return "OnRemoveClicked(reason=" + reason + ", braveVia=" + braveVia + ", shoppingCartId=" + shoppingCartId + ")"
        }
    }

    /**
     * Holds only a String and two Longs, so building its Bundle needs no type checks and cannot
     * throw.
     */
    private data class OnSwapClickedImpl(private val styleSwapId: String, private val shoppingCartId: Long, private val shoppingCartItemId: Long) : NavDirections {

        override fun getArguments(): Bundle {
            return Bundle().apply {
                // The destination reads these three values back by these exact key names.
                putString("styleSwapId", styleSwapId)
                putLong("shoppingCartId", shoppingCartId)
                putLong("shoppingCartItemId", shoppingCartItemId)
            }
        }

        override fun getActionId(): Int {
            return R.id.onSwapClicked
        }

        override fun toString(): String {
            return "OnSwapClicked(styleSwapId=" + styleSwapId + ", shoppingCartId=" + shoppingCartId + ", shoppingCartItemId=" + shoppingCartItemId + ")"
        }
    }

    /**
     * Opens the photo gallery at a given photo index and passes the scale type on as a plain int.
     */
    private data class OnProductImageClickedImpl(private val photos: GalleryPhotos, private val startPosition: Int, private val scaleType: Int) : NavDirections {

        override fun getArguments(): Bundle {
            return Bundle().apply {
                if (Parcelable::class.java.isAssignableFrom(GalleryPhotos::class.java)) {
                    putParcelable("photos", photos)
                } else if (Serializable::class.java.isAssignableFrom(GalleryPhotos::class.java)) {
                    putSerializable("photos", photos as Serializable)
                } else {
                    throw UnsupportedOperationException(GalleryPhotos::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // startPosition and scaleType are stored unchanged, with no range check against
                // the number of photos.
                putInt("startPosition", startPosition)
                putInt("scaleType", scaleType)
            }
        }

        override fun getActionId(): Int {
            return R.id.onProductImageClicked
        }

        override fun toString(): String {
            return "OnProductImageClicked(photos=" + photos + ", startPosition=" + startPosition + ", scaleType=" + scaleType + ")"
        }
    }

    companion object {
        /**
         * Callers that leave out the last two arguments get startPosition 0 and scaleType 6.
         */
        fun onProductImageClicked(photos: GalleryPhotos, startPosition: Int = 0, scaleType: Int = 6): NavDirections {
            return OnProductImageClickedImpl(photos, startPosition, scaleType)
        }

        /**
         * The shoppingCartId given here is written under the same "shoppingCartId" key that
         * onSwapClicked uses.
         */
        fun onRemoveClicked(
            reason: BraveViaDecision,
            braveVia: ExtendedBraveVia,
            shoppingCartId: Long,
        ): NavDirections {
            return OnRemoveClickedImpl(reason, braveVia, shoppingCartId)
        }

        /**
         * All three values are required and are put in the Bundle without change.
         */
        fun onSwapClicked(styleSwapId: String, shoppingCartId: Long, shoppingCartItemId: Long): NavDirections {
            return OnSwapClickedImpl(styleSwapId, shoppingCartId, shoppingCartItemId)
        }
    }
}
