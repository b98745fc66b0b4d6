/*
 * Holds the profile found under the JSON key member; code outside this class can read it but not
 * reassign it.
 */
package com.dalvobex.member.data.model.member

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Response model wrapping the [MemberProfile]
 */
class MemberProfileResponse {
    @JsonProperty("member")
    var memberProfile: MemberProfile? = null
        private set
}
