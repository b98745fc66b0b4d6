/*
 * Contract for a cache that exposes its backing Store and evicts entries by key.
 */
package cache

import store.Store

interface CacheStore {
    fun getStore(): Store
    fun evict(cacheKey: String)
}
