/*
 * Lets any fragment hand a URL to whatever activity handles the view action.
 */
package app.browse

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

fun Fragment.openUrl(url: String) {
    val browserIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
    startActivity(browserIntent)
}
