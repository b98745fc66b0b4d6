/*
 * Builds NavDirections for two actions from the picks screen. One goes to the next step with the
 * cart id, ship flag and comments. The other opens addon details with the global cart id, addon id
 * and selected addons. Each private data class supplies its action id and copies its fields into a
 * new Bundle under keys named after them. The next-step keys are the same ones
 * YourPicksFragmentArgs.fromBundle reads.
 */
package app.picks.addons

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.ui.dashboard.trunks.preview.picks.details.AppliedAddons
import java.io.Serializable

class YourPicksFragmentDirections {
    companion object {
        /**
         * The defaults match those of YourPicksFragmentArgs, so omitted values read back
         * unchanged.
         */
        @Suppress("unused")
        fun toNextClicked(
            shoppingCartId: Long = -1,
            shipIt: Boolean = false,
            comments: String = ""
        ): NavDirections = OnNextClicked(
            shoppingCartId, shipIt, comments)

        @Suppress("unused")
        fun toAddonDetails(
            shoppingCartGlobalId: String,
            addonId: String,
            selectedAddons: AppliedAddons
        ): NavDirections = OnAddonDetailsClicked(
            shoppingCartGlobalId, addonId, selectedAddons)
    }

    /**
     * As a data class it compares by its three values.
     */
    private data class OnNextClicked(
        val shoppingCartId: Long = -1,
        val shipIt: Boolean = false,
        val comments: String = ""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onNextClicked

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putLong("shoppingCartId", this.shoppingCartId)
                result.putBoolean("shipIt", this.shipIt)
                result.putString("comments", this.comments)
                return result
            }
    }

    private data class OnAddonDetailsClicked(
        val shoppingCartGlobalId: String,
        val addonId: String,
        val selectedAddons: AppliedAddons
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onAddonDetailsClicked

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("shoppingCartGlobalId", this.shoppingCartGlobalId)
                result.putString("addonId", this.addonId)
                // selectedAddons is stored as Parcelable when AppliedAddons implements it,
                // otherwise as Serializable. If it implements neither, getArguments throws
                // UnsupportedOperationException when it is called, not when the directions are
                // built.
                if (Parcelable::class.java.isAssignableFrom(AppliedAddons::class.java)) {
                    result.putParcelable("selectedAddons", this.selectedAddons as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AppliedAddons::class.java)) {
                    result.putSerializable("selectedAddons", this.selectedAddons as Serializable)
                } else {
                    throw UnsupportedOperationException(AppliedAddons::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
