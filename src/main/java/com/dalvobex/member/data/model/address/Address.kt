/*
 * Holds one postal address that Jackson maps from JSON and that can be passed between Android
 * components as a Parcelable, with a formatted city line and a completeness check.
 */
package com.dalvobex.member.data.model.address

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(

    @JsonProperty("id")
    val id: Long?,
    @JsonProperty("recipient_name")
    val recipientName: String?,
    @JsonProperty("street")
    val street: String?,
    @JsonProperty("street2")
    val street2: String?,
    @JsonProperty("city")
    val city: String?,
    @JsonProperty("state_code")
    val state: String?,
    @JsonProperty("postal_code")
    val zipCode: String?,
    @JsonProperty("home_or_office")
    val addressType: AddressType?,

) : Parcelable {

    /**
     * A null field prints as "null", so a missing state gives "Springfield, null 12345"; Locale.US
     * keeps the output fixed.
     */
    fun getCityStateZip(): String {
        return String.format(Locale.US, "%1\$s, %2\$s %3\$s", city, state, zipCode)
    }

    /**
     * id, street2 and addressType are not checked; the other fields must be non-blank.
     */
    fun isValid() = !recipientName.isNullOrBlank()
            && !street.isNullOrBlank()
            && !city.isNullOrBlank()
            && !state.isNullOrBlank()
            && !zipCode.isNullOrBlank()
}
