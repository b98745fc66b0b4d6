/*
 * Holds one ContentfulFenleTra for the whole process. The first call fetches it from the
 * repository under the mutex, and later calls reuse the value held in the companion until clear()
 * drops it. Each caller gets a new copy of the object and of its fenleTra, never the stored
 * instance.
 */
package com.dalvobex.member.memcache.dashboard

import app.fenletra.ContentfulFenleTra
import app.fenletra.FenleTraBinder
import app.fenletra.TrunkModel
import app.memcache.MemCacheTag
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.FenleTraRepository

/**
 * The Home tab's trunk status, fetched once and kept until the trunk schedule changes.
 */
class FenleTraMemCache(private val fenleTraRepository: FenleTraRepository) : MemCacheTag() {

    /**
     * Makes concurrent callers wait, so callers arriving together make one fetch between them. A
     * null result leaves cached null, so the next call fetches again.
     */
    private val mutex = Mutex()

    /** The status for [binder] to show. */
    suspend fun getFenleTra(binder: FenleTraBinder): TrunkModel? = getContentfulFenleTra()

    /** A copy each time, so a display that changes its status leaves the cached one as the server sent it. */
    suspend fun getContentfulFenleTra(): ContentfulFenleTra? = mutex.withLock {
        (cached ?: fenleTraRepository.retrieveContentful().also { cached = it })?.let { it.copy(fenleTra = it.fenleTra.copy()) }
    }

    companion object {
        @Volatile private var cached: ContentfulFenleTra? = null

        fun clear() {
            cached = null
        }
    }
}
