/*
 * Reports a flag as enabled only when it and every ancestor up the parent chain are enabled,
 * computing this once and caching it.
 */
package featureflag

class ResolvedFeatureFlag(
    private val formattedFeatureFlag: FormattedFeatureFlag
) : FeatureFlag {
    override fun isEnabled(): Boolean {
        return enabledLazy
    }

    private val enabledLazy by lazy {
        when {
            !formattedFeatureFlag.enabled -> false
            formattedFeatureFlag.parentFeatureFlag != null -> {
                ResolvedFeatureFlag(formattedFeatureFlag.parentFeatureFlag!!).isEnabled()
            }
            else -> true
        }
    }
}
