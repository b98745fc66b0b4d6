/*
 * Result of an exchange for a sales order, with an optional error code and an arbitrary error
 * payload. It is read from JSON and carried in Android parcels. The parcel holds a long, an int
 * for the boolean, a nullable string and a serialized object, and createFromParcel reads them back
 * in that same order.
 */
package com.dalvobex.member.data.model.checkout.error

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class CheckoutContextExchange(
    @JsonProperty("sales_order_id") val salesOrderId: Long,
    @JsonProperty("success") val success: Boolean,
    @JsonProperty("error_code") val errorCode: String?,
    @JsonProperty("full_error") val fullError: Serializable?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(salesOrderId)
            // The boolean is stored as an int, and reading treats any nonzero value as true.
            writeInt(if (success) 1 else 0)
            writeString(errorCode)
            // Uses Java serialization, so the payload's runtime class must be loadable when read
            // back. A null payload round-trips as null.
            writeSerializable(fullError)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckoutContextExchange> {
            override fun createFromParcel(parcel: Parcel) = CheckoutContextExchange(
                salesOrderId = parcel.readLong(),
                success = parcel.readInt() != 0,
                errorCode = parcel.readString(),
                fullError = parcel.readSerializable() as Serializable?)

            override fun newArray(size: Int): Array<CheckoutContextExchange?> = arrayOfNulls(size)
        }
    }
}
