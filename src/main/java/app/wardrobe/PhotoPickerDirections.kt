/*
 * Creates the navigation actions that the photo picker screen can trigger: opening a style
 * variant, opening an item the member created, or choosing a photo. Each public factory wraps its
 * single argument in a private action class. The navigation library reads two things from that
 * object: the action id and an argument Bundle. Equality and hashing are based on the argument, so
 * actions built from the same value compare equal.
 */
package app.wardrobe

import android.os.Bundle

import androidx.navigation.NavDirections

import com.dalvobex.member.R

class PhotoPickerDirections {
    companion object {
        /**
         * The factories are the only way to get these actions, since the classes are private;
         * callers see only the NavDirections interface.
         */
        fun actionOnItemClicked(styleVariantId: String): NavDirections = OnItemClickedAction(
            styleVariantId
        )

        fun actionOnMemberCreatedItemClicked(itemId: String): NavDirections =
                OnMemberCreatedItemClickedAction(itemId)

        fun actionOnPhotoClicked(isCameraRequested: Boolean): NavDirections = OnPhotoClickedAction(
            isCameraRequested
        )
    }

    private class OnItemClickedAction(
        private val styleVariantId: String
    ) : NavDirections {
        override fun getActionId() = R.id.onItemClicked

        /**
         * A new Bundle is built on every call, so changing a returned Bundle cannot affect the
         * action. The key "styleVariantId" must match the name the destination reads the argument
         * under.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("styleVariantId", this.styleVariantId)
            return result
        }

        /**
         * Actions are equal when their styleVariantId matches. hashCode uses the same single
         * field, which keeps equal actions hashing alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnItemClickedAction) return false

            if (styleVariantId != other.styleVariantId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = styleVariantId.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnItemClicked(styleVariantId=$styleVariantId)"
        }
    }

    private class OnMemberCreatedItemClickedAction(
        private val itemId: String
    ) : NavDirections {

        override fun getActionId() = R.id.onMemberCreatedItemClicked

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("itemId", this.itemId)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnMemberCreatedItemClickedAction) return false

            if (itemId != other.itemId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = itemId.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnMemberCreatedItemClicked(itemId=$itemId)"
        }
    }

    private class OnPhotoClickedAction(
        private val isCameraRequested: Boolean
    ) : NavDirections {

        override fun getActionId() = R.id.onPhotoClicked

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The flag is stored with putBoolean, so the destination has to read it as a boolean
            // under the key "isCameraRequested".
            result.putBoolean("isCameraRequested", this.isCameraRequested)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnPhotoClickedAction) return false

            if (isCameraRequested != other.isCameraRequested) return false

            return true
        }

        override fun hashCode(): Int {
            // The Boolean maps to 1 or 0, so only two hash values exist, and equal actions always
            // share one.
            var result = if (isCameraRequested) 1 else 0
            return result
        }

        override fun toString(): String {
            return "OnPhotoClicked(isCameraRequested=$isCameraRequested)"
        }
    }
}
