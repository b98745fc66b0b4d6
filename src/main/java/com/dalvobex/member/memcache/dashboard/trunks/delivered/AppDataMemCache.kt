/*
 * Keeps one app data object in memory, fetching it from the repository on the first call, after a
 * null result, or when forced.
 */
package com.dalvobex.member.memcache.dashboard.trunks.delivered

import app.memcache.MemCacheTag
import com.dalvobex.member.data.model.feedback.AppData
import repository.AppDataRepository

class AppDataMemCache(private val appDataRepository: AppDataRepository) : MemCacheTag() {

    private var appData: AppData? = null

    suspend fun getAppData(forceUpdate: Boolean = false): AppData? {
        if (appData == null || forceUpdate) {
            appData = appDataRepository.getAppData()
        }
        return appData
    }

}
