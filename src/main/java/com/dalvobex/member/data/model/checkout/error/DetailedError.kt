package com.dalvobex.member.data.model.checkout.error

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This is the model used when parsing an error response from the server. The [context]
 * is a [DetailedErrorContext], resolved by that class's JSON creator.
 */

@JsonIgnoreProperties("parent")
data class DetailedError(
    /**
     * The server defined error code
     */
    @JsonProperty("error_code")
    val errorCode: String,
    /**
     * The message included added by the server
     */
    @JsonProperty("default_message")
    val defaultMessage: String,
    /**
     * Additional context regarding the error code
     */
    @JsonProperty("context")
    val context: DetailedErrorContext?,
    /**
     * The HTTP error code
     */
    @JsonProperty("http_error_code")
    val httpErrorCode: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(errorCode)
        dest.writeString(defaultMessage)
        // writeParcelable records the concrete class, so the same DetailedErrorContext subclass
        // comes back; a null context is written as null.
        dest.writeParcelable(context, flags)
        dest.writeInt(httpErrorCode)
    }

    companion object CREATOR : Parcelable.Creator<DetailedError> {
        override fun createFromParcel(parcel: Parcel): DetailedError {
            // writeToParcel always writes these two from non-null fields, so !! holds for parcels
            // it produced.
            val errorCode = parcel.readString()!!
            val defaultMessage = parcel.readString()!!
            // The class loader is needed to resolve the subclass's CREATOR by name.
            val context: DetailedErrorContext? = parcel.readParcelable(DetailedError::class.java.classLoader)
            val httpErrorCode = parcel.readInt()
            return DetailedError(
                errorCode,
                defaultMessage,
                context,
                httpErrorCode
            )
        }

        override fun newArray(size: Int): Array<DetailedError?> {
            return arrayOfNulls(size)
        }
    }
}
