/*
 * Describes a push token for registration, built from JSON or in code and passed between Android
 * components as a Parcelable. Device type, app identifier and app version fall back to fixed
 * defaults when a caller leaves them out.
 */
package com.dalvobex.member.data.model.push

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The defaults apply only when an argument is omitted; an explicit null, such as one read back
 * from a parcel, stays null.
 */
data class PushTokenRegistrationData(
        @param:JsonProperty("provider")
        val provider: String?,

        @param:JsonProperty("token")
        val token: String?,

        @param:JsonProperty("device_type")
        val deviceType: String? = "android",

        @param:JsonProperty("app_identifier")
        val appIdentifier: String? = "com.dalvobex.member",

        @param:JsonProperty("app_version")
        val appVersion: String? = "6.5.0"
): Parcelable {
    /**
     * Reads the five strings in the same order writeToParcel writes them, so the two methods must
     * change together.
     */
    companion object CREATOR : Parcelable.Creator<PushTokenRegistrationData> {
        override fun createFromParcel(parcel: Parcel): PushTokenRegistrationData {
            return PushTokenRegistrationData(
                    provider = parcel.readString(),
                    token = parcel.readString(),
                    deviceType = parcel.readString(),
                    appIdentifier = parcel.readString(),
                    appVersion = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PushTokenRegistrationData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(provider)
        out.writeString(token)
        out.writeString(deviceType)
        out.writeString(appIdentifier)
        out.writeString(appVersion)
    }

    override fun describeContents(): Int {
        return 0
    }
}
