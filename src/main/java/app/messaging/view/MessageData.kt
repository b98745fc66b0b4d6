/*
 * Describes an action card by resource ids. Its companion makes click lambdas for such cards,
 * which read strings and, for routeAction, the part's JSON only when tapped. Both lambdas then
 * open the web view through NavigationDebouncer.navigateSafely with AppDirections.webView(url,
 * title).
 */
package app.messaging.view

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.NavController
import app.dashboard.AppDirections
import app.navigation.NavigationDebouncer
import com.dalvobex.member.R
import com.dalvobex.member.data.model.messaging.messageDegrade.Part
import org.json.JSONObject

/**
 * What an [ActionMessageView] card shows: an icon, a title and, when given, a description.
 */
data class MessageData(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val description: Int? = null
) {

    companion object {

        /**
         * Opens a page of the site in the web view: the domain followed by [path], for example
         * "https://domain/" + "measurements", titled with [title].
         */
        fun linkAction(
            context: Context,
            navController: NavController,
            @StringRes path: Int,
            @StringRes title: Int
        ): () -> Unit = {
            val url = context.getString(R.string.https_domain) + context.getString(path)
            NavigationDebouncer.navigateSafely(
                navController,
                AppDirections.webView(url, context.getString(title))
            )
        }

        /**
         * Opens the page the part names in its JSON body under "route", titled with [title]. A
         * route starting with "http" is opened as is; any other route is a path on the site. A
         * body that is not JSON, or has no route, makes the click do nothing.
         */
        fun routeAction(
            context: Context,
            navController: NavController,
            part: Part,
            @StringRes title: Int
        ): () -> Unit = {
            val route = try {
                // A null body or non-JSON text both land in the catch, which returns "".
                // Surrounding spaces are trimmed from the route.
                JSONObject(part.body!!).optString("route").trim()
            } catch (e: Exception) {
                ""
            }
            if (route.isNotEmpty()) {
                // The prefix check is case-sensitive and also matches "https", so such a route
                // keeps its own scheme and host.
                val url = if (route.startsWith("http")) {
                    route
                } else {
                    // Only one leading slash is removed. For example, "/sizing" and "sizing" both
                    // become the https_domain string followed by "sizing".
                    context.getString(R.string.https_domain) + route.removePrefix("/")
                }
                // The title is resolved from resources at tap time, the same as the url.
                NavigationDebouncer.navigateSafely(
                    navController,
                    AppDirections.webView(url, context.getString(title))
                )
            }
        }
    }
}
