/*
 * Holds the error code, default message and HTTP status of a server error, read from JSON by
 * Jackson and passed between Android components as a Parcelable. writeToParcel and CREATOR must
 * keep the same field order (string, string, int).
 */
package com.dalvobex.member.data.model.error

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson skips the "parent" and "context" keys instead of trying to map them onto this class.
 */
@JsonIgnoreProperties(value = ["parent", "context"])
data class DetailedError(
    @JsonProperty("error_code")
    val errorCode: String,
    @JsonProperty("default_message")
    val defaultMessage: String,
    @JsonProperty("http_error_code")
    val httpErrorCode: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorCode)
        parcel.writeString(defaultMessage)
        parcel.writeInt(httpErrorCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailedError> {
        override fun createFromParcel(parcel: Parcel): DetailedError {
            return DetailedError(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DetailedError?> {
            return arrayOfNulls(size)
        }
    }
}
