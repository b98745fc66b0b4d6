/*
 * Lists the member's referrals and sends referral emails through MembersApi.
 */
package repository

import app.network.interceptor.requireSuccessful
import com.dalvobex.member.data.model.referral.ReferEmailRequest
import com.dalvobex.member.data.model.referral.ReferralResponse
import com.dalvobex.member.data.network.api.MembersApi

class ReferralRepository(private val membersApi: MembersApi) {

    suspend fun fetchReferrals(): ReferralResponse = membersApi.getReferrals()

    /**
     * The send response goes through requireSuccessful and its result is returned, while
     * fetchReferrals returns its response as is.
     */
    suspend fun sendReferral(referralRequest: ReferEmailRequest) = membersApi.sendReferral(referralRequest).requireSuccessful()
}
