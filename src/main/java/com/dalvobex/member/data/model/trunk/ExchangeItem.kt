/*
 * Describes a product chosen for exchange, with its quantity kept as the raw JSON string and
 * turned into a number only on demand.
 */
package com.dalvobex.member.data.model.trunk

import com.fasterxml.jackson.annotation.JsonProperty
import com.dalvobex.member.data.model.items.Product

data class ExchangeItem(@JsonProperty("product") val product: Product?,
                        @JsonProperty("quantity") val quantity: String,
                        @JsonProperty("size") val size: String?,
                        @JsonProperty("product_database_id") val productDatabaseId: String?) {
    /**
     * Returns null instead of throwing when the text is not an integer, so "2" gives 2 and "two"
     * gives null.
     */
    fun quantity(): Int? {
        return try {
            quantity.toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }
}
