/*
 * Holds the outcome of one payment attempt as mapped from JSON by Jackson, with equality and
 * hashing over all five fields.
 */
package com.dalvobex.member.data.model.checkout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties("created_at", "updated_at")
data class PaymentAttempt(
        @JsonProperty("member_id") val memberId: Long? = null,
        @JsonProperty("sales_order_id") val salesOrderId: Long? = null,
        @JsonProperty("invoice_id") val invoiceId: Long? = null,
        @JsonProperty("line_item_ids") val lineItemIds: List<Long>? = null,
        @JsonProperty("success") val success: Boolean? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentAttempt) return false


        if (memberId != other.memberId) return false
        if (salesOrderId != other.salesOrderId) return false
        if (invoiceId != other.invoiceId) return false
        // List equality compares element by element, so the same ids in a different order make two
        // attempts unequal.
        if (lineItemIds != other.lineItemIds) return false
        if (success != other.success) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field's hash is folded in with a multiplier of 31, using 0 for null, so attempts
        // that are equal under equals give the same hash.
        var result = memberId?.hashCode() ?: 0
        result = 31 * result + (salesOrderId?.hashCode() ?: 0)
        result = 31 * result + (invoiceId?.hashCode() ?: 0)
        result = 31 * result + (lineItemIds?.hashCode() ?: 0)
        result = 31 * result + (success?.hashCode() ?: 0)
        return result
    }

}
