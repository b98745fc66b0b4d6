/*
 * Builds the NavDirections for navigating out of the trunk detail screens. Companion factories
 * wrap their arguments in private data classes. Each class reports a fixed action id and builds a
 * new Bundle on every getArguments call. Long and String values are put into the Bundle directly.
 * ExtendedBraveVia and BraveViaDecision are stored as Parcelable if their class implements it,
 * otherwise as Serializable, and otherwise getArguments throws UnsupportedOperationException. The
 * check looks at the declared class rather than the instance, so it gives the same result for
 * every object passed in.
 */
package app.trunk.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import java.io.Serializable

class TrunkDirections private constructor() {
    private data class OnBraveViaClicked(
        val braveVia: ExtendedBraveVia, val salesOrderId:Long
    ) : NavDirections {
        /**
         * Being a data class, two instances with equal braveVia and salesOrderId compare equal and
         * report the same action.
         */
        override fun getActionId(): Int = R.id.onBraveViaClicked

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("salesOrderId", this.salesOrderId)
            // Parcelable is tested before Serializable, so a class implementing both is stored
            // with putParcelable, and the destination must read "braveVia" as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
                result.putParcelable("braveVia", this.braveVia as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
                result.putSerializable("braveVia", this.braveVia as Serializable)
            } else {
                // Reached only if ExtendedBraveVia implements neither interface. The failure then
                // surfaces when navigating, not when compiling.
                throw UnsupportedOperationException(ExtendedBraveVia::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class OnExchangeClicked(
        val braveVia: ExtendedBraveVia, val shoppingCartId:Long, val salesOrderId:Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onExchangeClicked

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Both ids go under separate keys, so their order of insertion does not affect what
            // the destination reads.
            result.putLong("shoppingCartId", this.shoppingCartId)
            result.putLong("salesOrderId", this.salesOrderId)
            if (Parcelable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
                result.putParcelable("braveVia", this.braveVia as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
                result.putSerializable("braveVia", this.braveVia as Serializable)
            } else {
                throw UnsupportedOperationException(ExtendedBraveVia::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class OnProductFeedbackClicked(
        val reason: BraveViaDecision, val braveVia: ExtendedBraveVia, val shoppingCartId:Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onProductFeedbackClicked

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("shoppingCartId", this.shoppingCartId)
            // The reason and braveVia checks are independent, so one value can be stored as
            // Parcelable while the other is stored as Serializable.
            if (Parcelable::class.java.isAssignableFrom(BraveViaDecision::class.java)) {
                result.putParcelable("reason", this.reason as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BraveViaDecision::class.java)) {
                result.putSerializable("reason", this.reason as Serializable)
            } else {
                // Throwing here stops the partly filled Bundle from ever being returned;
                // "braveVia" is not added in that case.
                throw UnsupportedOperationException(BraveViaDecision::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
                result.putParcelable("braveVia", this.braveVia as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
                result.putSerializable("braveVia", this.braveVia as Serializable)
            } else {
                throw UnsupportedOperationException(ExtendedBraveVia::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class OnWebViewOpened(
        val url: String, val title:String
    ) : NavDirections {
        /**
         * Carries the same "url" and "title" keys as the onboarding web-page direction, but under
         * this graph's own action id.
         */
        override fun getActionId(): Int = R.id.onWebViewOpened

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("url", this.url)
            result.putString("title", this.title)
            return result
        }
    }

    private data class OnCheckoutClicked(
        val shoppingCartId:Long = -1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onCheckoutClicked

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The id is stored unchanged, with no range check, so whatever the caller passes
            // reaches the checkout destination.
            result.putLong("shoppingCartId", this.shoppingCartId)
            return result
        }
    }

    companion object {
        /**
         * The factories are the only way to create these directions, because the data classes are
         * private and the outer constructor is private.
         */
        fun toBraveVia(
            braveVia: ExtendedBraveVia, salesOrderId:Long
        ): NavDirections = TrunkDirections.OnBraveViaClicked(braveVia, salesOrderId)

        fun toExchange(
            braveVia: ExtendedBraveVia, shoppingCartId:Long, salesOrderId: Long
        ): NavDirections = TrunkDirections.OnExchangeClicked(braveVia, shoppingCartId, salesOrderId)

        /**
         * The arguments are passed to the constructor in the same order, so swapping reason and
         * braveVia at a call site fails to compile because their types differ.
         */
        fun toProductFeedback(
            reason: BraveViaDecision, braveVia: ExtendedBraveVia, shoppingCartId:Long
        ): NavDirections = TrunkDirections.OnProductFeedbackClicked(reason, braveVia, shoppingCartId)

        fun toWebView(url: String, title:String): NavDirections = TrunkDirections.OnWebViewOpened(url, title)

        /**
         * Because the id is always given here, a caller who has no cart must pick the value to
         * send itself.
         */
        fun toCheckout(shoppingCartId:Long): NavDirections = TrunkDirections.OnCheckoutClicked(shoppingCartId)
    }
}
