/*
 * Counts an account valid only when both member ID and access token are non-empty.
 */
package com.dalvobex.member.data.model.member.account

interface BaseAccount {
    val memberId: String?
    val accessToken: String?

    val isValidAccount: Boolean
        get() = !memberId.isNullOrEmpty() && !accessToken.isNullOrEmpty()
}
