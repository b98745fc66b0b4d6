/*
 * Gathers a snapshot of device and network details for a session request, using the JSON property
 * names given in its Jackson annotations. Most defaults are computed by companion helpers that
 * read the application singleton when an instance is built, so each new instance captures the
 * current UTC time, the package name and the active network's address. Host and Browser both
 * default to the package name.
 */
package com.dalvobex.member.data.model.trustev

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.os.Build
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.DalvoBexApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import app.util.InputValidator

data class DeviceDetails(
  @JsonProperty("Referer") val referer: String? = null,
  @JsonProperty("Timestamp") val timestamp: String = buildTimestamp(),
  @JsonProperty("UserAgent") val userAgent: String = "Trustev Android SDK",
  @JsonProperty("Host") val host: String = getHost(),
  @JsonProperty("Browser") val browser: String = getHost(),
  @JsonProperty("ClientIp") val clientIp: String = getIP(),
  @JsonProperty("OS") val os: String = "Android: ${Build.VERSION.RELEASE}"
) {
  companion object {
    @SuppressLint("SimpleDateFormat")
    fun buildTimestamp(): String {
      val formatter = SimpleDateFormat(TIMEZONE_FORMAT)
      // The literal 'Z' in the pattern is only correct because the formatter is forced to UTC
      // here; otherwise local time would be labelled as UTC.
      formatter.timeZone = TimeZone.getTimeZone("UTC")
      return formatter.format(Date())
    }

    fun getHost(): String {
      return DalvoBexApplication.application.applicationContext.packageName
    }

    private const val TIMEZONE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    // Host address of the first valid link address of the active network, or "null" if none is found.
    fun getIP(): String {
      val context = DalvoBexApplication.application.applicationContext

      val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      // With no active network, activeNetwork is null, so linkProperties is null and the loop
      // below is skipped.
      val linkProperties: LinkProperties? = connectivityManager.getLinkProperties(connectivityManager.activeNetwork)

      linkProperties?.linkAddresses?.let { linkAddresses ->
        for (linkAddress in linkAddresses) {
          if (InputValidator.isIpAddress(linkAddress?.address?.hostAddress ?: "")) {
            return linkAddress.address?.hostAddress.toString()
          }
        }
      }
      // This is the text "null", not a Kotlin null, so the non-null clientIp field always gets a
      // string.
      return "null"
    }
  }
}
