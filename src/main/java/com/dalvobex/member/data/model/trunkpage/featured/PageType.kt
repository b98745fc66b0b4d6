/*
 * @JsonValue makes each PageType serialize as its display string, such as "Main CTA", not its
 * constant name.
 */
package com.dalvobex.member.data.model.trunkpage.featured

import com.fasterxml.jackson.annotation.JsonValue

enum class PageType(
    @JsonValue val value: String
) {
    MAIN_CTA("Main CTA"),
    MAIN_PHOTOS("Main Photos"),
    MAIN_BODY("Main Body")
}
