/*
 * Jackson model for an exchange result: a sales order id and a success flag, both possibly null.
 */
package com.dalvobex.member.data.model.checkout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only these timestamp keys are skipped here.
 */
@JsonIgnoreProperties(value = [ "created_at", "updated_at" ])
data class Exchange(
    @JsonProperty("sales_order_id")
    val salesOrderId: Long? = null,
    @JsonProperty("success")
    val success: Boolean? = null
)
