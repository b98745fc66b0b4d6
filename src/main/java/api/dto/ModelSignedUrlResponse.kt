/*
 * Holds a single required, non-null URL string, serialized under the key model_url.
 */
package api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.getbouncer.scan.framework.api.dto.ModelSignedUrlResponse")
data class ModelSignedUrlResponse(
    @SerialName("model_url") val modelUrl: String
)
