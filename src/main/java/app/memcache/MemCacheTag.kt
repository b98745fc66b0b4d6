/*
 * Base for shareable caches that track their owners and notify a listener when the last one
 * leaves.
 */
package app.memcache

abstract class MemCacheTag {

    var memCacheTagListener: MemCacheTagListener? = null

    private val memCacheOwners: MutableSet<MemCacheOwner> = mutableSetOf()

    fun addTag(memCacheOwner: MemCacheOwner) {
        memCacheOwners.add(memCacheOwner)
    }

    fun removeTag(memCacheOwner: MemCacheOwner) {
        memCacheOwners.remove(memCacheOwner)
        if (memCacheOwners.isEmpty()) {
            memCacheTagListener?.onTagReleased()
            // Cleared so a later removal on an already empty set does not notify again.
            memCacheTagListener = null
        }
    }
}
