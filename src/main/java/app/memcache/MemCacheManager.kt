/*
 * Tracks which cache tags this manager's owners use and keeps one shared instance per tag class
 * across all managers. obtainTag reuses or creates the tag and registers the owner; removeOwner
 * drops the owner from every tag this manager handed out, and a tag left with no owners removes
 * itself from the shared set.
 */
package app.memcache

import app.di.Provider
import kotlin.reflect.KClass

class MemCacheManager {

    private val ownedTags: MutableSet<MemCacheTag> = mutableSetOf()

    fun removeOwner(memCacheOwner: MemCacheOwner) {
        ownedTags.forEach {
            it.removeTag(memCacheOwner)
        }
    }

    fun <T : MemCacheTag> obtainTag(
        clazz: KClass<T>,
        memCacheOwner: MemCacheOwner,
        memCacheProvider: Provider<T>
    ): T {
        val tag = findOrCreate(clazz, memCacheOwner, memCacheProvider)
        ownedTags.add(tag)

        return tag
    }

    companion object {

        private val allTags: MutableSet<MemCacheTag> = mutableSetOf()

        private fun <T : MemCacheTag> findOrCreate(
            clazz: KClass<T>,
            memCacheOwner: MemCacheOwner,
            memCacheProvider: Provider<T>
        ): T {
            // Matches the exact runtime class, so the cast below holds and a subclass never
            // matches its parent class.
            val t = allTags.find { it::class == clazz }
            return when (t) {
                null -> {
                    val newTag = memCacheProvider.get()
                    newTag.addTag(memCacheOwner)

                    // Lets the tag drop itself from allTags once its last owner is removed.
                    newTag.memCacheTagListener = MemCacheTagRemover(newTag)

                    allTags.add(newTag)

                    newTag
                }
                else -> {
                    t.addTag(memCacheOwner)
                    t as T
                }
            }
        }

        fun clearAll() = allTags.clear()


        private class MemCacheTagRemover(
            private val tag: MemCacheTag
        ): MemCacheTagListener {

            override fun onTagReleased() {
                allTags.remove(tag)
            }

        }
    }

}
