package com.dalvobex.member.data.model.returnmethod

import com.fasterxml.jackson.annotation.JsonValue

/** Indicates the method (drop-off, pick-up or no return) that a member has selected for their Trunk return. */
enum class ReturnMethodType(@JsonValue val jsonValue: String?) {
    FEDEX_DROP_OFF("ups_dropoff"),
    FEDEX_PICK_UP("ups_pickup"),
    NORDSTROM_DROP_OFF("nordstrom_dropoff"),
    NO_RETURN(null);

    companion object {
        fun returnMethod(jsonReturnMethod: String?): ReturnMethodType {
            // A null value maps to NO_RETURN. A string that matches no jsonValue makes first throw
            // NoSuchElementException.
            return ReturnMethodType.values().first { it.jsonValue == jsonReturnMethod }
        }
    }
}
