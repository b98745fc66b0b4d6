/*
 * Holds the single navigation argument of the photo screen and rebuilds it from a Bundle, throwing
 * when the argument is absent.
 */
package app.photo

import android.os.Bundle
import androidx.navigation.NavArgs

data class PhotoFragmentArgs(
    val isCameraRequested: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoFragmentArgs {
            bundle.classLoader = PhotoFragmentArgs::class.java.classLoader
            val isCameraRequested: Boolean
            // containsKey is checked first because getBoolean returns false for a missing key,
            // which would hide an absent argument.
            if (bundle.containsKey("isCameraRequested")) {
                isCameraRequested = bundle.getBoolean("isCameraRequested")
            } else {
                throw IllegalArgumentException("Required argument \"isCameraRequested\" is missing and does not have an android:defaultValue")
            }
            return PhotoFragmentArgs(
                isCameraRequested = isCameraRequested
            )
        }
    }
}
