/*
 * Builds navigation actions for two item-click destinations, each carrying a single string
 * argument. The companion factory functions return NavDirections whose concrete classes are
 * private, so callers can only create them through these functions. Each direction pairs a
 * navigation action id with a Bundle holding its argument, and compares by that argument value.
 */
package app.outfit2

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dalvobex.member.R

/**
 * The private constructor leaves the companion object as the only entry point.
 */
class ItemDirections private constructor() {
    companion object {
        @JvmStatic
        fun onItemClicked(
            styleVariantId: String
        ): NavDirections = OnItemClickedDirections(styleVariantId)

        @JvmStatic
        fun onMemberCreatedItemClicked(
            itemId: String
        ): NavDirections = OnMemberCreatedItemClickedDirections(itemId)
    }

    private class OnMemberCreatedItemClickedDirections(
        private val itemId: String
    ) : NavDirections {
        /**
         * This action id has to match an action in the navigation graph, or navigating with it
         * fails at runtime.
         */
        override fun getActionId(): Int = R.id.onMemberCreatedItemClicked

        /**
         * A new Bundle is built on every call, so changes to a returned bundle do not affect later
         * ones.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("itemId", itemId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing exact classes keeps the two direction types unequal even when their
            // strings match.
            if (other == null || this::class != other::class) return false

            other as OnMemberCreatedItemClickedDirections

            if (itemId != other.itemId) return false

            return true
        }

        /**
         * The hash uses only the argument, matching equals.
         */
        override fun hashCode(): Int = itemId.hashCode()

        override fun toString(): String = "OnMemberCreatedItemClicked(itemId=$itemId)"
    }

    private class OnItemClickedDirections(
        private val styleVariantId: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onItemClicked

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("styleVariantId", styleVariantId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as OnItemClickedDirections

            if (styleVariantId != other.styleVariantId) return false

            return true
        }

        override fun hashCode(): Int = styleVariantId.hashCode()

        override fun toString(): String = "OnItemClicked(styleVariantId=$styleVariantId)"
    }
}
