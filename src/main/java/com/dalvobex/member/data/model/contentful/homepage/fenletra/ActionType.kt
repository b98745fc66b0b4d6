/*
 * Lists the homepage action identifiers, and Jackson serializes each constant as its jsonValue
 * string.
 */
package com.dalvobex.member.data.model.contentful.homepage.fenletra

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Each jsonValue equals its constant name, so renaming a constant also changes its serialized form
 * unless the string is kept.
 */
enum class ActionType(@field:JsonValue val jsonValue:String) {
    VIEW_TRUNK ("VIEW_TRUNK"),
    GET_A_TRUNK ("GET_A_TRUNK"),
    TRUNK_REQUEST ("TRUNK_REQUEST"),
    SCHEDULE_TRUNK ("SCHEDULE_TRUNK"),
    TRUNK_SCHEDULE_PICKUP ("TRUNK_SCHEDULE_PICKUP"),
    TRUNK_SRM ("TRUNK_SRM"),
    TRACK_ORDER ("TRACK_ORDER"),
    SHIPPING_LABEL ("SHIPPING_LABEL"),
    FIND_UPS_STORE ("FIND_UPS_STORE"),
    FIND_NORDSTROM_STORE ("FIND_NORDSTROM_STORE");

}
