/*
 * Exposes a single on/off check that callers query for a feature.
 */
package featureflag

interface FeatureFlag {
    fun isEnabled(): Boolean
}
