package app.util

import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.dalvobex.member.R
import kotlin.jvm.JvmStatic

object PhoneUtils {

    /** A web page of the host: the scheme is that of R.string.https_domain (https, or http for a local server). */
    @JvmStatic
    fun buildBaseUrl(context: Context, @StringRes hostNameRes: Int, @StringRes pathRes: Int): String {
        val scheme = context.getString(R.string.https_domain).substringBefore("://", "https")
        return "$scheme://${context.getString(hostNameRes)}${context.getString(pathRes)}"
    }

    @JvmStatic
    fun getUserAgent(context: Context): String {
        val userAgentAppId = context.getString(R.string.user_agent_app_id)
        return String.format(
            "%1\$s/%2\$s (Android; Android %3\$s; %4\$s; %5\$s)",
            userAgentAppId, "6.5.0", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL
        )
    }

    /**
     * Rules for native phone numbers
     * - strip formatting characters and spaces
     * - if the value is longer than 10, truncate to last 10 characters
     */
    fun normalizePhoneNumber(value: String): String {
        // Inside the class, ")-." is a range, so commas and asterisks are stripped too.
        val stripped = value.replace(Regex("[+ ()-.]*"), "")
        // For example, "+1 (555) 123-4567" strips to "15551234567", which keeps the last ten
        // digits, "5551234567".
        return if (stripped.length > 10) stripped.substring(stripped.length - 10)
        else stripped
    }

    fun isStagingBuild(): Boolean {
        return "prodRefined".contains("staging")
    }

}

fun Context.buildBaseUrl(@StringRes hostNameRes: Int, @StringRes pathRes: Int): String =
    PhoneUtils.buildBaseUrl(this, hostNameRes, pathRes)
