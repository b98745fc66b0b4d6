/*
 * Fetches the member profile through MembersApi.
 */
package repository

import com.dalvobex.member.data.model.member.MemberProfile
import com.dalvobex.member.data.network.api.MembersApi

class MemberProfileRepository(
    private val membersApi: MembersApi
) {
    /**
     * Throws a NullPointerException when the response carries no profile.
     */
    suspend fun getMemberProfile(): MemberProfile =
        membersApi.getMemberProfile().memberProfile!!
}
