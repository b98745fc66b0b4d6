/*
 * Owns a single OkHttp disk cache of at most 10 MiB under the app cache directory, and flushes it,
 * logging any IOException instead of throwing it.
 */
package network.cache

import android.content.Context
import app.logging.Logger
import okhttp3.Cache
import java.io.File
import java.io.IOException

class HttpCacheHolder(context: Context, private val log: Logger) {
    val cache: Cache = Cache(
        directory = File(context.cacheDir, "http_cache"),
        maxSize = 10 * 1024 * 1024, // 10 MiB
    )

    fun flushCache() = try {
        cache.flush()
    } catch (ioException: IOException) {
        log.logError(ioException)
    }
}
