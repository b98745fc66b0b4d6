/*
 * fromBundle reads both values with Bundle.getString, so a key missing from the bundle leaves that
 * field null instead of failing.
 */
package routes

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * The web view's arguments, under the "url" and "title" keys that its directions write.
 */
data class WebViewArgs(
	val url: String?,
	val title: String?,
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): WebViewArgs =
			WebViewArgs(bundle.getString("url"), bundle.getString("title"))
	}
}
