/*
 * Pairs each caching policy with the Cache-Control directive string it stands for.
 */
package network.cache

enum class CacheMode(val headerValue: String) {
    CACHE_NONE(""),
    CACHE_THEN_NETWORK(""),
    CACHE_ELSE_NETWORK("private"),
    CACHE_ONLY("private, only-if-cached, max-stale=2147483647"),
    NETWORK_ONLY("private, no-cache"),
}
