package com.dalvobex.member.data.model.returnmethod

import com.fasterxml.jackson.annotation.JsonProperty

/** A Trunk Return object for a given Trunk. */
data class TrunkReturn(
        @JsonProperty("member_id") val memberId: Long? = null,
        @JsonProperty("sales_order_id") val salesOrderId: Long? = null,

        /**
         * A string indicating the return method that the member has selected. Possible options are:
         * - FedEx drop-off "ups_dropoff"
         * - FedEx pick-up "ups_pickup"
         * - Nordstrom drop-off "nordstrom_dropoff"
         * - No return null
         */
        @JsonProperty("return_method") val returnMethod: String? = null,

        @JsonProperty("selected_at") val selectedAt: String? = null,
        @JsonProperty("return_label_url") val returnLabelUrl: String? = null,
        @JsonProperty("member_address_id") val memberAddressId: Any? = null,

        /** Pickup details for the pick-up return method, if any. */
        @JsonProperty("pickup") val pickup: PickupResponse? = null
)
