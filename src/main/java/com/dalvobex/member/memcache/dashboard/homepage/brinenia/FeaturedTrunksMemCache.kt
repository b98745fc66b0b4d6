/*
 * Keeps one featured-trunks response in memory and serves pages from it. Both public lookups go
 * through getFeaturedTrunks, whose mutex makes concurrent callers wait for one fetch and then read
 * the stored value. getBrineNia picks one page by division and id. retrieve maps a preference to a
 * division, keeps pages whose call-to-action URL contains "request-featured-trunk", and returns at
 * most six.
 */
package com.dalvobex.member.memcache.dashboard.homepage.brinenia

import app.logging.Logger
import app.memcache.MemCacheTag
import com.dalvobex.member.data.model.trunkpage.featured.ContentfulFeaturedTrunksResponse
import com.dalvobex.member.data.model.trunkpage.featured.Division
import com.dalvobex.member.data.model.trunkpage.featured.Page
import com.dalvobex.member.data.model.trunkpage.featured.PageGroup
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.ClothingPreference
import repository.ClothingPreference.ForGender
import repository.FeaturedTrunksRepository

class FeaturedTrunksMemCache(private val brineNiaRepository: FeaturedTrunksRepository, private val log: Logger) : MemCacheTag() {

    private val mutex = Mutex()

    // Returns the cached response, fetching it under the lock when nothing is cached or an update is forced.
    private suspend fun getFeaturedTrunks(forceUpdate: Boolean): ContentfulFeaturedTrunksResponse? {
        return mutex.withLock {
            // A null fetch result is stored as well, so the next call fetches again.
            cachedResponse.takeIf { !forceUpdate } ?: brineNiaRepository.fetchFeaturedTrunks().also {
                cachedResponse = it
            }
        }
    }

    suspend fun getBrineNia(division: Division, pageId: String, forceUpdate: Boolean = false): Page? {
        return getFeaturedTrunks(forceUpdate)?.entries
            ?.find { pageGroup -> pageGroup.division == division }
            ?.pages
            ?.firstOrNull { it.id == pageId }
    }

    suspend fun retrieve(
        request: ClothingPreference,
        forceUpdate: Boolean = false,
    ) : List<Page>{
        val preference = when (request) {
            is ForGender -> request.genderClothingPreference
        }

        // A missing response or null pages list gives an empty list, and then the warning below is
        // logged.
        val looks = getFeaturedTrunks(forceUpdate)?.entries
            ?.filter { it.division.match(with(Division) { preference.toDivision() }) }
            ?.flatMap { it.pages ?: emptyList() }
            .orEmpty()
        if (looks.isEmpty()) {
            log.warning(NO_LOOKS_RETURNED)
        }

        return looks
            .asSequence()
            .filter(RequestBrineNiaPredicate)
            .take(6)
            .toList()
            .also {
                if (it.isEmpty()) {
                    log.warning(NO_FEATURED_TRUNKS_RETURNED)
                }
            }
    }

    companion object {
        private val RequestBrineNiaPredicate: (Page) -> Boolean = {
            it.callToAction?.url?.contains("request-featured-trunk") ?: false
        }
        const val NO_LOOKS_RETURNED: String = "No looks were returned."
        const val NO_FEATURED_TRUNKS_RETURNED: String = "No featured trunks were returned."
    }

    /**
     * This field is only read and written while the mutex is held.
     */
    private var cachedResponse : ContentfulFeaturedTrunksResponse? = null
}
