/*
 * getProfile returns the profile this instance holds. When it holds none, or when forceUpdate is
 * true, it fetches under the mutex, stores the result and passes it to
 * MemberManager.updateProfile.
 */
package com.dalvobex.member.memcache.dashboard

import app.memcache.MemCacheTag
import com.dalvobex.member.data.model.member.MemberProfile
import com.dalvobex.member.util.account.MemberManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.MemberProfileRepository

/**
 * The signed-in member's profile, fetched once for the dashboard and kept in the member's record.
 */
class MemberProfileMemCache(
    private val memberProfileRepository: MemberProfileRepository,
    private val memberManager: MemberManager
) : MemCacheTag() {

    private val mutex = Mutex()
    /**
     * Kept per instance, not in a companion, so a new instance fetches once before it can reuse
     * anything.
     */
    private var cached: MemberProfile? = null

    suspend fun getProfile(forceUpdate: Boolean = false): MemberProfile = mutex.withLock {
        cached.takeIf { !forceUpdate }
            ?: memberProfileRepository.getMemberProfile().also {
                cached = it
                memberManager.updateProfile(it)
            }
    }
}
