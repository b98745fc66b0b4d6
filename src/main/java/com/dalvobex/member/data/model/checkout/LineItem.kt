/*
 * Jackson model for one checkout line item with its price, discounted price, tax amount, product
 * id and status.
 */
package com.dalvobex.member.data.model.checkout

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * id, price, productDatabaseId and taxAmount are non-null with no defaults, so the payload must
 * supply them.
 */
data class LineItem(

    @JsonProperty("id")
    val id: Long,

    @JsonProperty("price")
    val price: Long,

    @JsonProperty("price_after_discount")
    val priceAfterDiscount: Long? = null,

    @JsonProperty("product_database_id")
    val productDatabaseId: String,

    @JsonProperty("status")
    val status: String? = null,

    @JsonProperty("tax_amount")
    val taxAmount: Long
)
