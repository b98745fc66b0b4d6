/*
 * Exposes MembersApi's pickup-date lookup as a suspending call and returns the PickupDates
 * response unchanged.
 */
package repository

import com.dalvobex.member.data.model.returnmethod.PickupDates
import com.dalvobex.member.data.network.api.MembersApi

class PickupDatesRepository(private val membersApi: MembersApi) {

    suspend fun fetchPickupDates(): PickupDates {
        return membersApi.getPickupDates()
    }
}
