/*
 * Holds the invoice read from the JSON "invoice" key, null when absent.
 */
package com.dalvobex.member.data.model.checkout

import com.fasterxml.jackson.annotation.JsonProperty

data class WrapperSCOInvoice(
    @JsonProperty("invoice") val orderInvoice: SCOInvoice? = null
)
