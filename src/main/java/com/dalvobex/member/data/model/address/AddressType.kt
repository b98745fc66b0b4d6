/*
 * Pairs each address type with its JSON string, which Jackson reads and writes through @JsonValue,
 * and a label resource.
 */
package com.dalvobex.member.data.model.address

import androidx.annotation.StringRes
import com.fasterxml.jackson.annotation.JsonValue
import com.dalvobex.member.R

enum class AddressType(@JsonValue val jsonValue: String, @StringRes val textId: Int) {

    HOME("Home", R.string.home),
    WORK("Office", R.string.work),

}
