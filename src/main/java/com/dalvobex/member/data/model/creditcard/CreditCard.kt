/*
 * Card record read from JSON by Jackson that also implements Android Parcelable by hand.
 * writeToParcel and CREATOR.createFromParcel must use the same field order: id, then four strings,
 * then two Booleans. Each nullable non-string field is preceded by a presence int, where 0 means
 * null. cardResource and isKnownCard both classify the card by its uppercased cardType.
 */
package com.dalvobex.member.data.model.creditcard

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.R
import app.util.LocaleSource

/**
 * The created_at and updated_at keys are skipped, as is any key not mapped below.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = ["created_at", "updated_at"])
data class CreditCard(
    @JsonProperty("id")
    val id: Long?,

    @JsonProperty("name_on_card")
    val nameOnCard: String?,

    @JsonProperty("last_4")
    val last4: String?,

    @JsonProperty("expiration_date")
    val expirationDate: String?,

    @JsonProperty("card_type")
    val cardType: String?,

    @JsonProperty("is_default")
    val defaultCard: Boolean?,

    @JsonProperty("is_nordstrom_credit_card")
    val isNordstromCreditCard: Boolean?
) : Parcelable {

    companion object {

        /**
         * Entries are uppercase because isKnownCard compares them against the uppercased cardType.
         */
        val knownCardList = listOf("AMEX", "AMERICAN EXPRESS", "DISCOVER", "MASTERCARD", "VISA")

        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditCard> {
            // The reads mirror writeToParcel. A Boolean stored as [1, 0] reads back as false, and
            // one stored as [0] reads back as null.
            override fun createFromParcel(parcel: Parcel) = CreditCard(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                nameOnCard = parcel.readString(),
                last4 = parcel.readString(),
                expirationDate = parcel.readString(),
                cardType = parcel.readString(),
                defaultCard = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isNordstromCreditCard = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CreditCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Declared in the body rather than the constructor, so it is not written to the parcel and not
     * used in equals; it is recomputed on each construction. A true flag on the second Boolean
     * wins over cardType. For example, "amex" uppercases to "AMEX" and gives ic_amex, while a null
     * cardType gives the generic icon.
     */
    val cardResource: Int =

        when {
            isNordstromCreditCard == true -> R.drawable.ic_nordstrom_card
            else -> when (cardType?.uppercase(LocaleSource.currentLocale())) {
                "MASTERCARD" -> R.drawable.ic_master_card
                "AMERICAN EXPRESS" -> R.drawable.ic_amex
                "AMEX" -> R.drawable.ic_amex
                "VISA" -> R.drawable.ic_visa
                "DISCOVER" -> R.drawable.ic_discover_card
                else -> R.drawable.ic_generic_card
            }
        }

    fun isKnownCard(): Boolean {
        // A null cardType gives null, which is not in the list, so the result is false.
        return knownCardList.contains(cardType?.uppercase(LocaleSource.currentLocale()))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // writeLong cannot carry null, so a presence marker comes first.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }

        // writeString accepts null, so the strings need no presence marker.
        parcel.writeString(nameOnCard)
        parcel.writeString(last4)
        parcel.writeString(expirationDate)
        parcel.writeString(cardType)

        if (defaultCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (defaultCard) 1 else 0)
        }

        if (isNordstromCreditCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNordstromCreditCard) 1 else 0)
        }
    }
}
