/*
 * Enumerates the trunk states read into a HomepageFenleTra card's state, each tied to its JSON
 * string.
 */
package com.dalvobex.member.data.model.contentful.homepage.fenletra

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Jackson maps each constant to and from this string rather than its name.
 */
enum class TrunkState(@field:JsonValue val jsonValue: String) {
    INACTIVE("INACTIVE"),
    TRUNK_SCHEDULED("TRUNK_SCHEDULED"),
    TRUNK_SCHEDULED_PROMO("TRUNK_SCHEDULED_PROMO"),
    TRUNK_SCHEDULED_NOW("TRUNK_SCHEDULED_NOW"),
    OPEN("OPEN"),
    IN_STYLIST_REVIEW("IN_STYLIST_REVIEW"),
    FULFILLMENT("FULFILLMENT"),
    SHIPPED("SHIPPED"),
    DELIVERED("DELIVERED"),
    NO_RETURN_METHOD_SELECTED("NO_RETURN_METHOD_SELECTED"),
    UPS_PICKUP("UPS_PICKUP"),
    /**
     * Here and on the next line, the JSON string drops the underscore in the constant's name.
     */
    UPS_DROP_OFF("UPS_DROPOFF"),
    NORDSTROM_DROP_OFF("NORDSTROM_DROPOFF"),
    SHIPPED_TO_TC("SHIPPED_TO_TC"),
    RECEIVED_BY_TC("RECEIVED_BY_TC"),
    BILLED("BILLED"),
    DEFAULT("DEFAULT"),
    /**
     * These last four strings add a "local_" prefix to the constant's name.
     */
    SCHEDULED_TRUNK_REQUESTED("local_SCHEDULED_TRUNK_REQUESTED"),
    SCHEDULED_TRUNK_EXISTS("local_SCHEDULED_TRUNK_EXISTS"),
    NO_SCHEDULED_TRUNKS("local_NO_SCHEDULED_TRUNKS"),
    NO_TRUNKS("local_NO_TRUNKS")
}
