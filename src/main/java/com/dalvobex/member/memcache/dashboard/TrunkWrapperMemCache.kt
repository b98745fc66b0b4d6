/*
 * getTrunkWrapper returns the TrunkWrapper shared through the companion. It fetches again under
 * the mutex instead when forceUpdate is true or after setUpdateRequired, and that fetch stores the
 * result and lowers the flag.
 */
package com.dalvobex.member.memcache.dashboard

import app.memcache.MemCacheTag
import com.dalvobex.member.data.model.TrunkWrapper
import com.dalvobex.member.repository.TrunksRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The member's trunks and trunk schedule, fetched once and shared by the dashboard's screens until
 * an update is requested or the cache is cleared.
 */
class TrunkWrapperMemCache(private val trunksRepository: TrunksRepository) : MemCacheTag() {

    private val mutex = Mutex()

    suspend fun getTrunkWrapper(forceUpdate: Boolean = false): TrunkWrapper = mutex.withLock {
        cached.takeIf { !forceUpdate && !updateRequired }
            ?: trunksRepository.getTrunkWrapper().also {
                cached = it
                // Lowered only after a fetch returns. If getTrunkWrapper throws, the flag stays up
                // and the next call fetches again.
                updateRequired = false
            }
    }

    fun setUpdateRequired() {
        updateRequired = true
    }

    companion object {
        @Volatile private var cached: TrunkWrapper? = null
        @Volatile private var updateRequired = false

        fun clear() {
            cached = null
        }
    }
}
