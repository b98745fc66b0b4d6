/*
 * Jackson serializes each product link kind as its jsonValue string.
 */
package com.dalvobex.member.data.model.items

import com.fasterxml.jackson.annotation.JsonValue

enum class ProductLinkType(@JsonValue val jsonValue: String) {
    CARE_FOR_CLOTHING("care_for_clothing")
}
