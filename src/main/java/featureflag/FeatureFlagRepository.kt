/*
 * Loads the flag config once, on first lookup, into a map keyed by flag name and wraps found
 * entries as resolvable flags.
 */
package featureflag

import app.util.RawResourceReader
import com.dalvobex.member.util.featureflag.NoSuchFeatureFlagException

class FeatureFlagRepository(
    private val featureFlagReader: FeatureFlagReader,
    private val rawDataSource: RawResourceReader,
    private val configFileName: String
) {
    private val featureFlagMap by lazy {
        val rawFeatureFlagConfig = rawDataSource.readRawResource(configFileName)
        // When two flags share a name at any depth, associateBy keeps the last one.
        featureFlagReader.readFeatureFlags(rawFeatureFlagConfig).associateBy { it.name }
    }

    fun getFeatureFlag(featureFlagName: String): FeatureFlag {
        return featureFlagMap[featureFlagName]?.let {
            ResolvedFeatureFlag(it)
        } ?: throw NoSuchFeatureFlagException(featureFlagName)
    }
}
