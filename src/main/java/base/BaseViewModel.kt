/*
 * ViewModel base that owns a MemCacheManager registry and calls removeFromRegistry once it is
 * cleared.
 */
package base

import androidx.lifecycle.ViewModel
import app.memcache.MemCacheManager
import app.memcache.MemCacheOwner

abstract class BaseViewModel : ViewModel(), MemCacheOwner {
    override val registry = MemCacheManager()

    override fun onCleared() {
        super.onCleared()
        removeFromRegistry()
    }
}
