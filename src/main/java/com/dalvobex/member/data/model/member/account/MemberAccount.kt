/*
 * Holds a member account read from JSON by Jackson keys, adding an email and a second auth token
 * to the BaseAccount fields.
 */
package com.dalvobex.member.data.model.member.account

import com.fasterxml.jackson.annotation.JsonProperty

data class MemberAccount(
        @JsonProperty("entity_id")
        override val memberId: String? = null,
        @JsonProperty("email")
        val memberEmail: String? = null,
        @JsonProperty("access_token")
        override val accessToken: String? = null,
        @JsonProperty("diablo_auth_token")
        val diabloAuthToken: String? = null
) : BaseAccount {
        /**
         * Wraps the token for a header, so "abc" becomes "Token token=abc"; a null token stays
         * null.
         */
        val formattedDiabloAuthToken: String?
                get() =
                        if (diabloAuthToken == null) {
                                null
                        } else {
                                "Token token=$diabloAuthToken"
                        }
}
