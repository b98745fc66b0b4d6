/*
 * Rebuilds the feedback screen's navigation arguments from a Bundle: a BraveViaDecision reason, an
 * ExtendedBraveVia and a shopping cart id. fromBundle reads the optional id first and then the two
 * required objects. It throws as soon as a required object is missing, null or of an unusable
 * type, so a returned instance always has both set.
 */
package app.feedback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import java.io.Serializable

data class FeedbackFragmentArgs(
    val reason: BraveViaDecision,
    val braveVia: ExtendedBraveVia,
    val shoppingCartId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeedbackFragmentArgs {
            // Set before any read, so Parcelable or Serializable values of this app's classes
            // unmarshal with the matching class loader.
            bundle.classLoader = FeedbackFragmentArgs::class.java.classLoader
            val hasShoppingCartId: Boolean = bundle.containsKey("shoppingCartId")
            val shoppingCartId: Long
            // The cart id is optional: a bundle without the key yields -1L instead of an error.
            if (hasShoppingCartId) {
                shoppingCartId = bundle.getLong("shoppingCartId")
            } else {
                shoppingCartId = -1L
            }

            val reason: BraveViaDecision
            if (bundle.containsKey("reason")) {
                // Tests the declared class, not the stored value, so for a given BraveViaDecision
                // type this always passes or always throws. Enums pass, since Java enums are
                // Serializable.
                if (!Parcelable::class.java.isAssignableFrom(BraveViaDecision::class.java) && !Serializable::class.java.isAssignableFrom(
                        BraveViaDecision::class.java
                    )
                ) {
                    throw UnsupportedOperationException(BraveViaDecision::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key holding null throws IllegalArgumentException, and a value of another type
                // fails the cast with ClassCastException.
                reason = bundle.get("reason") as BraveViaDecision? ?: throw IllegalArgumentException(
                    "Argument \"reason\" is marked as non-null but was passed a null value."
                )
            } else {
                throw IllegalArgumentException("Required argument \"reason\" is missing and does not have an android:defaultValue")
            }

            // braveVia is checked after reason, so a missing reason is reported first.
            if (bundle.containsKey("braveVia")) {
                if (!Parcelable::class.java.isAssignableFrom(ExtendedBraveVia::class.java) && !Serializable::class.java.isAssignableFrom(
                        ExtendedBraveVia::class.java
                    )
                ) {
                    throw UnsupportedOperationException(ExtendedBraveVia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Reached only when both required keys are present. braveVia gets the same null
                // handling as reason.
                return FeedbackFragmentArgs(
                    reason,
                    bundle.get("braveVia") as ExtendedBraveVia? ?: throw IllegalArgumentException(
                        "Argument \"braveVia\" is marked as non-null but was passed a null value."
                    ),
                    shoppingCartId
                )
            } else {
                throw IllegalArgumentException("Required argument \"braveVia\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
