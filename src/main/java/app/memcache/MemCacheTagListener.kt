/*
 * Callback a tag fires once when its last owner is removed.
 */
package app.memcache

interface MemCacheTagListener {
    fun onTagReleased()
}
