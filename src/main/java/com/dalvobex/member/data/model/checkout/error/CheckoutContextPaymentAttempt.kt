/*
 * Carries the details of one payment attempt as an error context, filled from JSON by Jackson
 * (which maps the snake_case keys and skips unknown keys) and passed between Android components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: three longs, the list count and then each id, success as an int, then the two nullable
 * strings. Any change to one side must be mirrored in the other.
 */
package com.dalvobex.member.data.model.checkout.error

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Context for errors related to a payment attempt
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CheckoutContextPaymentAttempt(
    @JsonProperty("member_id")
    val memberId: Long,
    @JsonProperty("sales_order_id")
    val salesOrderId: Long,
    @JsonProperty("invoice_id")
    val invoiceId: Long,
    @JsonProperty("line_item_ids")
    val lineItemIds: List<Long>,
    @JsonProperty("success")
    val success: Boolean,
    @JsonProperty("error_code")
    val errorCode: String?,
    @JsonProperty("full_error")
    val fullError: String?
) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(memberId)
        dest.writeLong(salesOrderId)
        dest.writeLong(invoiceId)
        dest.writeInt(lineItemIds.size) // We need to store the size when writing lists/arrays
        for (id in lineItemIds) { // Iterate and write each item
            dest.writeLong(id)
        }
        dest.writeInt(if (success) 1 else 0) // Write Boolean as Int
        // A null string is written here and read back as null, which keeps both nullable fields
        // intact.
        dest.writeString(errorCode)
        dest.writeString(fullError)
    }

    companion object CREATOR : Parcelable.Creator<CheckoutContextPaymentAttempt> {
        override fun createFromParcel(parcel: Parcel): CheckoutContextPaymentAttempt {
            val memberId = parcel.readLong()
            val salesOrderId = parcel.readLong()
            val invoiceId = parcel.readLong()
            val size = parcel.readInt() // Read the size of the list first
            // List(size) runs the lambda once per index, so a stored count of 2 reads two longs
            // before success.
            val lineItemIds = List(size) { parcel.readLong() } // Read each item
            // Any nonzero value reads as true, though only 1 or 0 is ever written.
            val success = parcel.readInt() != 0 // Read Int back to Boolean
            val errorCode = parcel.readString()
            val fullError = parcel.readString()
            return CheckoutContextPaymentAttempt(
                memberId,
                salesOrderId,
                invoiceId,
                lineItemIds,
                success,
                errorCode,
                fullError
            )
        }

        override fun newArray(size: Int): Array<CheckoutContextPaymentAttempt?> {
            return arrayOfNulls(size)
        }
    }
}
