/*
 * Builds the navigation actions that leave the checkout screen, each pairing a destination action
 * id with a Bundle of its arguments. Callers use only the companion factories, which return a
 * NavDirections wrapping one of four private data classes. The navigation controller then reads
 * getActionId and getArguments from that object. The keys written into each Bundle must match the
 * names the receiving destination reads back, as CheckoutFragmentArgs does for shoppingCartId.
 */
package app.checkout3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.ui.dashboard.account.payment.addcard.PaymentType
import com.dalvobex.member.ui.dashboard.trunks.details.checkout.CardType
import java.io.Serializable

class CheckoutFragmentDirections private constructor() {
  private data class OnPurchaseClick(
    val shoppingCartId: Long = -1,
    val isNavigationToCRMRequired: Boolean = false,
    val showGreetingTitle: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onPurchaseClick

    /**
     * Writes all three values, defaults included, so the receiver always finds each key; for
     * example, toPurchaseClick(42) puts 42, false and false.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shoppingCartId", this.shoppingCartId)
      result.putBoolean("isNavigationToCRMRequired", this.isNavigationToCRMRequired)
      result.putBoolean("showGreetingTitle", this.showGreetingTitle)
      return result
    }
  }

  private data class OnKeepAllPurchaseClick(
    val shoppingCartId: Long = -1
  ) : NavDirections {
    /**
     * Carries only the cart id, which stays -1 when the caller passes none.
     */
    override fun getActionId(): Int = R.id.onKeepAllPurchaseClick

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("shoppingCartId", this.shoppingCartId)
      return result
    }
  }

  private data class OnChangeCardClicked(
    val paymentType: PaymentType,
    val isCalledForResult: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onChangeCardClicked

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The type check runs on the class at runtime, with Parcelable preferred and Serializable as
      // the fallback. A type that implements neither throws when the Bundle is built, not when the
      // action is created.
      if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
        result.putParcelable("paymentType", this.paymentType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
        result.putSerializable("paymentType", this.paymentType as Serializable)
      } else {
        throw UnsupportedOperationException(PaymentType::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isCalledForResult", this.isCalledForResult)
      return result
    }
  }

  private data class OnApplyCardClicked(
    val redemptionCardType: CardType,
    val orderInvoiceID: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onApplyCardClicked

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Makes the same Parcelable-then-Serializable choice as for paymentType, here for the card
      // type under the key redemptionCardType.
      if (Parcelable::class.java.isAssignableFrom(CardType::class.java)) {
        result.putParcelable("redemptionCardType", this.redemptionCardType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CardType::class.java)) {
        result.putSerializable("redemptionCardType", this.redemptionCardType as Serializable)
      } else {
        throw UnsupportedOperationException(CardType::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putLong("orderInvoiceID", this.orderInvoiceID)
      return result
    }
  }

  companion object {
    /**
     * Every parameter has a default, so toPurchaseClick() alone yields cart id -1 with both flags
     * false.
     */
    fun toPurchaseClick(
      shoppingCartId: Long = -1,
      isNavigationToCRMRequired: Boolean = false,
      showGreetingTitle: Boolean = false
    ): NavDirections = OnPurchaseClick(shoppingCartId, isNavigationToCRMRequired,
        showGreetingTitle)

    fun toKeepAllPurchase(shoppingCartId: Long = -1): NavDirections =
        OnKeepAllPurchaseClick(shoppingCartId)

    /**
     * paymentType has no default, and isCalledForResult is false unless it is given.
     */
    fun toChangeCard(paymentType: PaymentType, isCalledForResult: Boolean = false): NavDirections =
        OnChangeCardClicked(paymentType, isCalledForResult)

    fun toApplyCard(redemptionCardType: CardType, orderInvoiceID: Long): NavDirections =
        OnApplyCardClicked(redemptionCardType, orderInvoiceID)
  }
}
