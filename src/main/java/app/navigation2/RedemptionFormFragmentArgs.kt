/*
 * Rebuilds the redemption form's typed navigation arguments from a Bundle. Both keys must be
 * present, and the card type must be non-null, or fromBundle throws IllegalArgumentException
 * before any object is built.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvobex.member.ui.dashboard.trunks.details.checkout.CardType
import java.io.Serializable

data class RedemptionFormFragmentArgs(
  val redemptionCardType: CardType,
  val orderInvoiceID: Long
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle) : RedemptionFormFragmentArgs {
      // The class loader is set first so that the Bundle can unmarshal the CardType value.
      bundle.setClassLoader(RedemptionFormFragmentArgs::class.java.classLoader)
        if (!bundle.containsKey("redemptionCardType"))
          throw IllegalArgumentException("Required argument \"redemptionCardType\" is missing and does not have an android:defaultValue")

        // Enums pass this check because every Java enum is Serializable.
        if (!Parcelable::class.java.isAssignableFrom(CardType::class.java) && !Serializable::class.java.isAssignableFrom(CardType::class.java)) {
          throw UnsupportedOperationException(CardType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // A key that is present but holds null still fails here.
        val cardType = bundle.get("redemptionCardType") as CardType?
          ?: throw IllegalArgumentException("Argument \"redemptionCardType\" is marked as non-null but was passed a null value.")


      // Presence is checked first because getLong returns 0 for a missing key, which would look
      // like a real ID.
      if (!bundle.containsKey("orderInvoiceID"))
          throw IllegalArgumentException("Required argument \"orderInvoiceID\" is missing and does not have an android:defaultValue")

        val orderInvoiceID = bundle.getLong("orderInvoiceID")

        return RedemptionFormFragmentArgs(cardType, orderInvoiceID)
    }
  }
}
