/*
 * Builds the feature-flag chain by hand: a YAML factory feeds the reader, and the reader and a raw
 * resource reader feed the repository. Each flag method asks that repository for one key. The
 * first lookup makes the repository load its config.
 */
package featureflag

import android.content.Context
import app.util.RawResourceReader
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory

class FeatureFlagModule {
    /**
     * Each flag method throws NoSuchFeatureFlagException from the repository when its key is
     * absent from the config.
     */
    fun projectOneR2Flag(featureFlagRepository: FeatureFlagRepository) =
        featureFlagRepository.getFeatureFlag("project_one_r2")

    fun accountDeletionFlag(featureFlagRepository: FeatureFlagRepository) =
        featureFlagRepository.getFeatureFlag("account_deletion")

    fun tokenRefreshFlag(featureFlagRepository: FeatureFlagRepository) =
        featureFlagRepository.getFeatureFlag("token_refresh")

    fun removeReferralProgramMenuFlag(featureFlagRepository: FeatureFlagRepository) =
        featureFlagRepository.getFeatureFlag("remove_referral_program_menu")

    fun ixleViaFlag(featureFlagRepository: FeatureFlagRepository) =
        featureFlagRepository.getFeatureFlag("api_guard")

    fun accountCreationFlag(featureFlagRepository: FeatureFlagRepository) =
        featureFlagRepository.getFeatureFlag("account_creation")

    fun ocpSignInSignUpFlag(featureFlagRepository: FeatureFlagRepository) =
        featureFlagRepository.getFeatureFlag("ocp_sign_in_sign_up")

    fun brineNiaFlag(featureFlagRepository: FeatureFlagRepository) =
        featureFlagRepository.getFeatureFlag("featured_trunk")

    fun provideRawDataSource(context: Context): RawResourceReader =
        RawResourceReader(context)

    fun provideFeatureFlagReader(
        yamlFactory: YAMLFactory
    ): FeatureFlagReader = FeatureFlagReader(yamlFactory)

    fun provideYamlFactory(): YAMLFactory = YAMLFactory()

    /**
     * The repository reads the raw resource named feature_flags, so that resource must exist and
     * hold the YAML.
     */
    fun provideFeatureFlagRepository(
        featureFlagReader: FeatureFlagReader,
        rawDataSource: RawResourceReader
    ): FeatureFlagRepository =
        FeatureFlagRepository(featureFlagReader, rawDataSource, "feature_flags")
}
