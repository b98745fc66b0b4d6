/*
 * Jackson writes each preference as its jsonValue string instead of its constant name.
 */
package com.dalvobex.member.data.model.member

import com.fasterxml.jackson.annotation.JsonValue

enum class GenderClothingPreference(@JsonValue val jsonValue: String) {
    MEN("mens_clothing"),
    WOMEN("womens_clothing")
}
