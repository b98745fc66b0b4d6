/*
 * Gathers device, locale, screen and app-version attributes into a Jackson-serialisable data class
 * with browser-style JSON keys. Each constructor default reads companion values that are resolved
 * once, when the companion initialises, from the application instance, its display metrics and its
 * package info. The CPU name is instead reread from /proc/cpuinfo on every construction.
 */
package com.dalvobex.member.data.model.trustev

import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.DalvoBexApplication
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.Locale

data class DeviceAttributes(

    @JsonProperty("WindowDevicePixelRatio") val pixelRatio: Float = metrics.density,

    @JsonProperty("NavigatorBuildID") val navigatorBuildId: Int = Build.VERSION.SDK_INT,
    @JsonProperty("NavigatorPlatform") val navigatorPlatform: String = "Android",
    @JsonProperty("NavigatorUserAgent") val navigatorUserAgent: String = "Trustev Android SDK",
    @JsonProperty("NavigatorLanguage") val navigatorLanguage: String = context.resources.configuration.primaryLocale.language,
    @JsonProperty("NavigatorUserLanguage") val navigatorUserLanguage: String = context.resources.configuration.primaryLocale.toString(),
    @JsonProperty("NavigatorSystemLanguage") val navigatorSystemLanguage: String = Locale.getDefault().toString(),
    @JsonProperty("NavigatorAppCodeName") val navigatorAppCodeName: String = packageInfo.versionName ?: "",
    @JsonProperty("NavigatorAppVersion") val navigatorAppVersion: Long = packageInfo.version,
    @JsonProperty("NavigatorCpuClass") val navigatorCpuClass: String? = cpuName,

    @JsonProperty("ScreenWidth") val screenWidth: Int = metrics.widthPixels,
    @JsonProperty("ScreenHeight") val screenHeight: Int = metrics.heightPixels,
    @JsonProperty("ScreenDeviceXDPI") val screenDeviceXdpi: Float = metrics.xdpi,
    @JsonProperty("ScreenDeviceYDPI") val screenDeviceYdpi: Float = metrics.ydpi,

    @JsonProperty("NavigatorAppName") val navigatorAppName: String = context.packageName
) {
    companion object {
        val context = DalvoBexApplication.getInstance()

        val metrics = context.resources.displayMetrics

        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

        @Suppress("DEPRECATION")
        val PackageInfo.version get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            longVersionCode
        } else {
            versionCode.toLong()
        }

        val Configuration.primaryLocale: Locale
            get() = locales[0]

        // Value after the first "key: value" line of /proc/cpuinfo, or null if absent.
        val cpuName: String?
            get() = try {
                val reader = FileReader("/proc/cpuinfo")
                val br = BufferedReader(reader)
                val line = br.readLine()
                br.close()

                // Splitting on a colon plus whitespace with limit 2 keeps later colons in the
                // value, e.g. "Processor\t: ARMv7 rev 1" yields "ARMv7 rev 1".
                val array = line.split(Regex(":\\s+"), 2).toTypedArray()
                // A first line without that separator yields one element and so null.
                if (array.size >= 2) array[1] else null
            } catch (e: IOException) {
                null
            }
    }
}
