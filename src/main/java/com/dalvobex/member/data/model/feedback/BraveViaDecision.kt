/*
 * Maps each decision to the lowercase string that Jackson writes and reads through @JsonValue,
 * plus a flag that groups some decisions.
 */
package com.dalvobex.member.data.model.feedback

import com.fasterxml.jackson.annotation.JsonValue

enum class BraveViaDecision(@JsonValue val jsonValue: String) {
    KEEPING("keeping"),
    EXCHANGING("exchanging"),
    RETURNING("returning"),
    SEND("send"),
    DONT_SEND("dont_send"),
    UNKNOWN("unknown");

    companion object {
        val BraveViaDecision.inPreview: Boolean
            get() = when(this) {
                // Only SEND and DONT_SEND give true; KEEPING, EXCHANGING, RETURNING and UNKNOWN
                // give false.
                SEND, DONT_SEND -> true
                else -> false
            }
    }
}
