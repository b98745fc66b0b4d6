/*
 * Fetches app data straight from MembersApi with no caching or mapping.
 */
package repository

import com.dalvobex.member.data.model.feedback.AppData
import com.dalvobex.member.data.network.api.MembersApi

class AppDataRepository(
    private val membersApi: MembersApi
) {
    suspend fun getAppData(): AppData = membersApi.getAppData()
}
