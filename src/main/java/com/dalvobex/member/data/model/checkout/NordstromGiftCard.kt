/*
 * Holds one card record read from JSON by Jackson, and writes itself to and rebuilds itself from
 * an Android Parcel so it can pass between components. An icon and a title resource are derived
 * from the card type at construction; they are not parcelled but recomputed from the restored
 * type. Equality and hashing use only the account number.
 */
package com.dalvobex.member.data.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.R
import app.util.LocaleSource

/**
 * Jackson skips these two timestamp keys instead of mapping them to properties.
 */
@JsonIgnoreProperties("created_at", "updated_at")
data class NordstromGiftCard(
        @JsonProperty("id") var id: Int? = null,
        @JsonProperty("account_number") val accountNumber: String? = null,
        @JsonProperty("access_code") val accessCode: String? = null,
        @JsonProperty("index") val index: Int? = null,
        @JsonProperty("amount_to_use") val amountToUse: Int? = null,
        @JsonProperty("balance") val balance: Int? = null,
        @JsonProperty("card_type") val cardType: String? = null,
        @JsonProperty("error_message") val errorMessage: String? = null,
        @JsonProperty("error_code") val errorCode: String? = null,
        @JsonProperty("remaining_balance") val remainingBalance: Int? = null
        ) : Parcelable {


    /**
     * The type is uppercased with the current locale before matching, so "gift_card" and
     * "GIFT_CARD" both pick the gift card icon; null or any unknown type also falls back to that
     * icon.
     */
    val cardResource = when (cardType?.uppercase(LocaleSource.currentLocale())) {
        "NORDSTROM_NOTE" -> R.drawable.ic_nordstrom_note
        "GIFT_CARD" -> R.drawable.ic_gift_card
        else -> R.drawable.ic_gift_card
    }

    /**
     * Same mapping as the icon, giving the title string resource.
     */
    val cardTitle = when (cardType?.uppercase(LocaleSource.currentLocale())) {
        "NORDSTROM_NOTE" -> R.string.nordstrom_note
        "GIFT_CARD" -> R.string.nordstrom_gift_card
        else -> R.string.nordstrom_gift_card
    }

    /**
     * Do the givencard have the same account number
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NordstromGiftCard

        // Only the account number counts: cards that differ in id or balance are still equal, and
        // two cards with null numbers are equal too.
        if (accountNumber != other.accountNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals by hashing only the account number, with 0 for null.
        return accountNumber?.hashCode() ?: 0
    }

    /**
     * Each nullable Int is written as a 0 or 1 presence flag, followed by the value only when
     * present: a null id writes just 0, and id 5 writes 1 then 5. Strings are written directly.
     * The field order here must match the reads in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(accountNumber)
        parcel.writeString(accessCode)
        if (index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(index!!)
        }
        if (amountToUse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amountToUse!!)
        }
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(balance!!)
        }

        parcel.writeString(cardType)
        parcel.writeString(errorMessage)
        parcel.writeString(errorCode)
        if (remainingBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(remainingBalance!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NordstromGiftCard> {
        override fun createFromParcel(parcel: Parcel): NordstromGiftCard {
            // Arguments follow both the constructor order and the write order; each flag read
            // decides whether the next Int is consumed, so any mismatch shifts every later field.
            return NordstromGiftCard(
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) { null } else { parcel.readInt() })
        }

        override fun newArray(size: Int): Array<NordstromGiftCard?> {
            return arrayOfNulls(size)
        }
    }

}
