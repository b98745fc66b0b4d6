/*
 * Asks ModelUrlApi for a signed model URL and turns a successful, parseable answer into a
 * ModelSource.Download, while network failures, errors and malformed URLs are logged and yield
 * null. The local copy lives in the app cache directory under a name built from the model id,
 * version and hash.
 */
package fetcher

import android.content.Context
import android.util.Log
import api.ApiResult
import api.ModelUrlApi
import util.toCacheFileName
import java.io.File
import java.net.URL

abstract class SignedUrlFetcher(context: Context) : BaseModelFetcher(context) {

    abstract val modelVersion: String

    /**
     * The key is built on first read, so modelVersion and the inherited modelId and modelHash must
     * be ready by then; for example id m1, version 3 and hash abc give m1_3_abc.
     */
    private val cacheKeyLazy = lazy { "${modelId}_${modelVersion}_${modelHash}" }
    private val cacheKey: String by cacheKeyLazy

    private val url: URL = URL(ModelEndpoints.baseUrl())

    override suspend fun fetchSignedUrl(
        cachedModelHash: String?,
        cachedModelHashAlgorithm: String?
    ): ModelSource.Download? {
        val networkResult = ModelUrlApi.getSignedUrl(context, modelId, modelHash, modelVersion)
        val derivedUrl = when (networkResult) {
            is ApiResult.Success -> {
                // A malformed modelUrl makes the URL constructor throw; runCatching logs the error
                // and turns it into null instead of letting it escape.
                runCatching { URL(networkResult.response.modelUrl) }
                    .onFailure { t ->
                        Log.e(ModelLogging.tag(), "Fetcher: Invalid signed url for model $modelId: ${networkResult.response.modelUrl}", t)
                    }.getOrNull()
            }
            is ApiResult.Failure -> null.also {
                Log.w(ModelLogging.tag(), "Fetcher: Failed to get signed url for model $modelId: ${networkResult.error}")
            }
            is ApiResult.Error -> null.also {
                Log.e(ModelLogging.tag(), "Fetcher: Exception fetching signed url for model $modelId: ${networkResult.message}", networkResult.exception)
            }
        }
        return derivedUrl?.let { ModelSource.Download(it, cacheHash, cacheHashAlgorithm, modelHash) }
    }

    override val signedUrl: URL?
        get() = url

    override suspend fun fetchCacheFile(modelVersion: String): File {
        return File(context.cacheDir, cacheKey.toCacheFileName())
    }
}
