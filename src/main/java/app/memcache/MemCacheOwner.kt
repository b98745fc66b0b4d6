package app.memcache

import app.di.Provider
import kotlin.reflect.KClass

interface MemCacheOwner {

    val registry: MemCacheManager

    /**
     * Remove this owner/caller from the registry
     */
    fun removeFromRegistry() {
        // Any tag left without owners is dropped from the shared set and rebuilt on its next
        // request.
        registry.removeOwner(memCacheOwner = this)
    }

    /**
     * Get or creates a new tag that matches [clazz], using [memCacheProvider].
     *
     *
     * @return the found or created tag
     */
    fun <T : MemCacheTag> getOrCreateTag(
        clazz: KClass<T>,
        memCacheProvider: Provider<T>
    ): T = registry.obtainTag(clazz, this, memCacheProvider)
}
