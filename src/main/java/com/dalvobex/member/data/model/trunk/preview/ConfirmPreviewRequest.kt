/*
 * Holds the request body that confirms a trunk preview, with Jackson mapping each property to a
 * snake_case JSON key, and lets the same object pass through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order. Each nullable field is preceded by an
 * int flag: 0 means null and 1 means a value follows.
 */
package com.dalvobex.member.data.model.trunk.preview

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class ConfirmPreviewRequest(
        @JsonProperty("trunk_feedback") val trunkFeedback: TrunkFeedback? = null,
        @JsonProperty("address_id") val addressId: Long? = null,
        @JsonProperty("credit_card_id") val creditCardId: Long?=null,
        @JsonProperty("ship_it") val shipIt: Boolean? = false,
        @JsonProperty("authorize_card") val authorizeCard: Boolean? = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (trunkFeedback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trunkFeedback.writeToParcel(parcel, flags)
        }
        if (addressId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(addressId)
        }
        if (creditCardId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(creditCardId)
        }
        // Booleans are written as a flag and then 1 or 0, so true becomes 1,1, false becomes 1,0
        // and null becomes a single 0; this keeps null distinct from false, even though both
        // defaults are false.
        if (shipIt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt((if (shipIt) 1 else 0))
        }
        if (authorizeCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt((if (authorizeCard) 1 else 0))
        }
    }

    companion object CREATOR : Parcelable.Creator<ConfirmPreviewRequest> {
        override fun createFromParcel(parcel: Parcel): ConfirmPreviewRequest {
            // Fields are read in the exact order they were written. Each readInt() inside a
            // condition consumes the presence flag before the value is read, so reordering these
            // arguments would misalign every later field.
            return ConfirmPreviewRequest(
                    if (parcel.readInt()==0) null else TrunkFeedback.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt()==0) null else parcel.readLong(),
                    if (parcel.readInt()==0) null else parcel.readLong(),
                    if (parcel.readInt()==0) null else parcel.readInt()!=0,
                    if (parcel.readInt()==0) null else parcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<ConfirmPreviewRequest?> {
            return arrayOfNulls(size)
        }
    }
}
