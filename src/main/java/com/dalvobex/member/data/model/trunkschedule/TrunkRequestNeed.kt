/*
 * Common read-only shape for a need: a name plus a note.
 */
package com.dalvobex.member.data.model.trunkschedule

interface TrunkRequestNeed {
    val name: String
    val note: String
}
