/*
 * Dashboard navigation arguments, read from a Bundle; when the destination key is absent, the
 * default destination is used.
 */
package app.dashboard

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class DashboardFragmentArgs(
	val destination: String = "destination_default",
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): DashboardFragmentArgs {
			bundle.setClassLoader(DashboardFragmentArgs::class.java.classLoader)
			val __destination: String
			__destination = if (bundle.containsKey("destination")) {
				// A key that is present but mapped to null is rejected with an exception rather
				// than replaced by the default.
				bundle.getString("destination") ?: throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.")
			} else {
				"destination_default"
			}
			return DashboardFragmentArgs(__destination)
		}
	}
}
