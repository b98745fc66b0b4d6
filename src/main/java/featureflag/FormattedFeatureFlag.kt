/*
 * Holds one parsed flag with its own setting and parent link.
 */
package featureflag

data class FormattedFeatureFlag(
    val name: String,
    val enabled: Boolean,
    val parentFeatureFlag: FormattedFeatureFlag?
)
