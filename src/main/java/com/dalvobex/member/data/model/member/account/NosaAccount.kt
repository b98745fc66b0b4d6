/*
 * Holds access and refresh tokens along with their lifetimes.
 */
package com.dalvobex.member.data.model.member.account

data class NosaAccount(
    override val memberId: String? = null,
    override val accessToken: String? = null,
    val accessTokenExpiresIn: Int = 0,
    val refreshToken: String? = null,
    val refreshTokenExpiresIn: Int = 0
) : BaseAccount {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var webViewHeader: String = ""
}
