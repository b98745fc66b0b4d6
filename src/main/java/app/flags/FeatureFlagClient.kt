/*
 * Answers a feature key once from the repository, then from a memory cache, until the cache is
 * cleared. It also holds the lead status and writes event logs.
 */
package app.flags

import featureflag.FeatureFlagRepository
import com.dalvobex.member.util.featureflag.NoSuchFeatureFlagException

/**
 * Answers per-member feature checks (experiments) from the app's feature flag file. A key that the
 * file lacks is off. Answers are cached until clearFeatureCache(), which runs on sign-out.
 */
class FeatureFlagClient(private val featureFlagRepository: FeatureFlagRepository) {

    /**
     * Keyed by featureKey alone, so a key's first answer holds for any userId until
     * clearFeatureCache. Absent keys are cached as false.
     */
    private val cache = HashMap<String, Boolean>()

    /** Whether the current member is a lead, someone who has not yet received a trunk. */
    var isLead: Boolean = false
        private set

    /**
     * getOrPut queries the repository only on a cache miss. The lock keeps concurrent callers from
     * both filling the same key.
     */
    fun isFeatureEnabled(featureKey: String, userId: String): Boolean = synchronized(cache) {
        cache.getOrPut(featureKey) {
            try {
                featureFlagRepository.getFeatureFlag(featureKey).isEnabled()
            } catch (e: NoSuchFeatureFlagException) {
                false
            }
        }
    }

    /**
     * Returns only keys that were asked for and answered true, sorted. For example, {b=true,
     * a=true, c=false} gives [a, b].
     */
    fun collectEnabledFeatures(): List<String> = synchronized(cache) { cache.filterValues { it }.keys.sorted() }

    fun clearFeatureCache() = synchronized(cache) { cache.clear() }

    /** Records a member's conversion event (e.g. "style_swapped") for the experiments in the log. */
    fun trackEvent(eventKey: String, userId: String, eventTags: Map<String, Any> = emptyMap()) =
        timber.log.Timber.i("Experiment event %s for %s: %s", eventKey, userId, eventTags)

    /**
     * This is the only writer of isLead, whose setter is private. clearFeatureCache does not reset
     * it.
     */
    fun setLead(lead: Boolean) {
        isLead = lead
    }
}
