/*
 * Rebuilds the store profile screen's two string arguments from a navigation Bundle. A missing key
 * falls back to the constructor's empty-string default. A key that is present with a null value is
 * rejected with IllegalArgumentException.
 */
package app.storeprofile

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class StoreProfileFragmentArgs(
    val userEmail: String = "",
    val ocpAccessToken: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreProfileFragmentArgs {
            // The bundle is pointed at this class's loader before any value is read from it.
            bundle.classLoader = StoreProfileFragmentArgs::class.java.classLoader
            val __userEmail : String?
            if (bundle.containsKey("userEmail")) {
                __userEmail = bundle.getString("userEmail")
                if (__userEmail == null) {
                    throw IllegalArgumentException("Argument \"userEmail\" is marked as non-null but was passed a null value.")
                }
            } else {
                __userEmail = ""
            }
            val __ocpAccessToken : String?
            if (bundle.containsKey("ocpAccessToken")) {
                __ocpAccessToken = bundle.getString("ocpAccessToken")
                if (__ocpAccessToken == null) {
                    throw IllegalArgumentException("Argument \"ocpAccessToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                __ocpAccessToken = ""
            }
            return StoreProfileFragmentArgs(__userEmail, __ocpAccessToken)
        }
    }
}
