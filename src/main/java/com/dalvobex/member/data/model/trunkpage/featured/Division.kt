/*
 * Names clothing divisions by their JSON strings and tests whether two divisions are compatible,
 * with BOTH accepting any division.
 */
package com.dalvobex.member.data.model.trunkpage.featured

import com.fasterxml.jackson.annotation.JsonValue
import com.dalvobex.member.data.model.member.GenderClothingPreference

enum class Division(@JsonValue val value: String) {
    MEN("mens"),
    WOMEN("womens"),
    BOTH("both");

    companion object {
        /**
         * No preference maps to BOTH here.
         */
        fun GenderClothingPreference.toDivision() = when (this) {
            GenderClothingPreference.MEN -> MEN
            GenderClothingPreference.WOMEN -> WOMEN
        }
    }

    fun match(division: Division): Boolean {
        // The check is symmetric: MEN matches MEN or BOTH but not WOMEN.
        return this == BOTH || division == BOTH || this == division
    }
}
