/*
 * Builds the device record for a session request, stamped in the same UTC format as DeviceDetails
 * and identified by the platform's ANDROID_ID setting.
 */
package com.dalvobex.member.data.model.trustev

import android.annotation.SuppressLint
import android.provider.Settings
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.DalvoBexApplication

data class DeviceInformation(
  @JsonProperty("Timestamp") val timestamp: String = DeviceDetails.buildTimestamp(),
  @JsonProperty("DeviceIdentifier") val deviceIdentifier: String = getDeviceIdentifier(),
  @JsonProperty("Attributes") val attributes: DeviceAttributes = DeviceAttributes()
) {
  companion object {
    @SuppressLint("HardwareIds")
    fun getDeviceIdentifier(): String {
      // If the secure setting returns null, the trustEvId kept in the app's device preferences is
      // used instead.
      return Settings.Secure.getString(DalvoBexApplication.application.contentResolver, Settings.Secure.ANDROID_ID)
        ?: DalvoBexApplication.application.appPreferences.deviceStore.trustEvId
    }
  }
}
