/*
 * Builds navigation actions for the trunk screens. Each factory in the companion wraps its
 * arguments in a private NavDirections class, which pairs a fixed action id with a Bundle of those
 * arguments. The Bundle keys must match the names the destination reads, as WelmeTroFragmentArgs
 * does for shoppingCartId. Every class compares and hashes by value, so two actions built from
 * equal arguments are equal.
 */
package welmetro

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.ui.dashboard.trunks.ExtendedBraveVia
import java.io.Serializable

class TrunkDirections {
    companion object {
        /**
         * Callers see only NavDirections, because the concrete classes stay private.
         */
        fun onRemoveClicked(
            reason: BraveViaDecision,
            braveVia: ExtendedBraveVia,
            shoppingCartId: Long
        ): NavDirections = OnRemoveClickedAction(reason, braveVia, shoppingCartId)

        fun onBraveViaClicked(
            braveVia: ExtendedBraveVia,
            shoppingCartGlobalId: String,
            shoppingCartId: Long,
            salesOrderId: Long
        ): NavDirections = OnBraveViaClickedAction(
            braveVia,
            shoppingCartGlobalId,
            shoppingCartId,
            salesOrderId
        )

        fun onWebViewOpened(url: String, title: String): NavDirections =
            OnWebViewOpenedAction(url, title)

        fun onYourPicksClicked(
            shoppingCartId: Long,
            shipIt: Boolean,
            comments: String
        ): NavDirections = OnYourPicksClickedAction(shoppingCartId, shipIt, comments)
    }

    private class OnRemoveClickedAction(
        private val reason: BraveViaDecision,
        private val braveVia: ExtendedBraveVia,
        private val shoppingCartId: Long
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onRemoveClicked

        /**
         * A new Bundle is built on each call, so a caller can change it without affecting this
         * action.
         */
        override fun getArguments(): Bundle =
            Bundle().apply {
                putLong("shoppingCartId", this@OnRemoveClickedAction.shoppingCartId)
                // The check is made on the declared class, not on the instance, so it always takes
                // the same branch. A type that is neither Parcelable nor Serializable fails here
                // when navigating, not when the action is built.
                if (Parcelable::class.java.isAssignableFrom(BraveViaDecision::class.java)) {
                    putParcelable("reason", this@OnRemoveClickedAction.reason as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BraveViaDecision::class.java)) {
                    putSerializable("reason", this@OnRemoveClickedAction.reason as Serializable)
                } else {
                    throw UnsupportedOperationException(BraveViaDecision::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
                    putParcelable("braveVia", this@OnRemoveClickedAction.braveVia as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
                    putSerializable("braveVia", this@OnRemoveClickedAction.braveVia as Serializable)
                } else {
                    throw UnsupportedOperationException(ExtendedBraveVia::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        /**
         * Compares all three fields, using the equals of BraveViaDecision and ExtendedBraveVia for
         * the first two.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnRemoveClickedAction) return false
            if (this.reason != other.reason) return false
            if (this.braveVia != other.braveVia) return false
            if (this.shoppingCartId != other.shoppingCartId) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines the fields with the usual multiplier of 31, in the same order that equals
            // checks them; Int arithmetic wraps on overflow.
            var result = reason.hashCode()
            result = 31 * result + braveVia.hashCode()
            // Long.hashCode folds the high 32 bits into the low ones, so an id of 5 contributes 5.
            result = 31 * result + shoppingCartId.hashCode()
            return result
        }

        /**
         * Output names the action without the Action suffix and lists each field.
         */
        override fun toString(): String =
            "OnRemoveClicked(reason=${reason}, braveVia=${braveVia}, shoppingCartId=${shoppingCartId})"
    }

    private class OnBraveViaClickedAction(
        private val braveVia: ExtendedBraveVia,
        private val shoppingCartGlobalId: String,
        private val shoppingCartId: Long,
        private val salesOrderId: Long
    ) : NavDirections {
        /**
         * Each class returns its own fixed id from the generated R.id, and that id selects the
         * action in the navigation graph.
         */
        override fun getActionId(): Int = R.id.onBraveViaClicked

        override fun getArguments(): Bundle =
            Bundle().apply {
                putLong("shoppingCartId", this@OnBraveViaClickedAction.shoppingCartId)
                putLong("salesOrderId", this@OnBraveViaClickedAction.salesOrderId)
                if (Parcelable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
                    putParcelable("braveVia", this@OnBraveViaClickedAction.braveVia as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ExtendedBraveVia::class.java)) {
                    putSerializable("braveVia", this@OnBraveViaClickedAction.braveVia as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(ExtendedBraveVia::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The order of puts has no effect; only the key names matter to the reader.
                putString("shoppingCartGlobalId", this@OnBraveViaClickedAction.shoppingCartGlobalId)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnBraveViaClickedAction) return false
            // All four fields take part, so two actions that differ only in salesOrderId are not
            // equal.
            if (this.braveVia != other.braveVia) return false
            if (this.shoppingCartGlobalId != other.shoppingCartGlobalId) return false
            if (this.shoppingCartId != other.shoppingCartId) return false
            if (this.salesOrderId != other.salesOrderId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = braveVia.hashCode()
            result = 31 * result + shoppingCartGlobalId.hashCode()
            result = 31 * result + shoppingCartId.hashCode()
            result = 31 * result + salesOrderId.hashCode()
            return result
        }

        override fun toString(): String =
            "OnBraveViaClicked(braveVia=${braveVia}, shoppingCartGlobalId=${shoppingCartGlobalId}, shoppingCartId=${shoppingCartId}, salesOrderId=${salesOrderId})"
    }

    /**
     * Carries only strings, so it needs no Parcelable or Serializable check.
     */
    private class OnWebViewOpenedAction(
        private val url: String,
        private val title: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onWebViewOpened

        override fun getArguments(): Bundle =
            Bundle().apply {
                putString("url", this@OnWebViewOpenedAction.url)
                putString("title", this@OnWebViewOpenedAction.title)
            }

        /**
         * Equal url and title are enough, since the action id is fixed for each class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnWebViewOpenedAction) return false
            if (this.url != other.url) return false
            if (this.title != other.title) return false
            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            // For a url hash h1 and a title hash h2, the result is 31 * h1 + h2.
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String = "OnWebViewOpened(url=${url}, title=${title})"
    }

    /**
     * The defaults apply only when the class is built directly, because onYourPicksClicked always
     * passes all three values.
     */
    private class OnYourPicksClickedAction(
        private val shoppingCartId: Long = -1L,
        private val shipIt: Boolean = false,
        private val comments: String = ""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onYourPicksClicked

        override fun getArguments(): Bundle =
            Bundle().apply {
                putLong("shoppingCartId", this@OnYourPicksClickedAction.shoppingCartId)
                putBoolean("shipIt", this@OnYourPicksClickedAction.shipIt)
                putString("comments", this@OnYourPicksClickedAction.comments)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnYourPicksClickedAction) return false
            if (this.shoppingCartId != other.shoppingCartId) return false
            if (this.shipIt != other.shipIt) return false
            if (this.comments != other.comments) return false
            return true
        }

        override fun hashCode(): Int {
            var result = shoppingCartId.hashCode()
            // The Boolean adds 1 or 0: for id 5, shipIt true and empty comments, (31 * 5 + 1) * 31
            // + 0 gives 4836.
            result = 31 * result + if (shipIt) 1 else 0
            result = 31 * result + comments.hashCode()
            return result
        }

        override fun toString(): String =
            "OnYourPicksClicked(shoppingCartId=${shoppingCartId}, shipIt=${shipIt}, comments=${comments})"
    }
}
