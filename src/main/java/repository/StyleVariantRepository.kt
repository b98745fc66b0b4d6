/*
 * Fetches style variant data from MembersApi, either one variant by string id or a list for a
 * request body, with no mapping or error handling added. Callers of the list form get the Retrofit
 * Response and must check its status and body themselves.
 */
package repository

import retrofit2.Response
import com.dalvobex.member.data.model.items.stylevariant.StyleVariantResponse
import com.dalvobex.member.data.model.items.stylevariants.StyleVariantsRequest
import com.dalvobex.member.data.network.api.MembersApi

class StyleVariantRepository(
    private val api: MembersApi
) {

    suspend fun fetchStyleVariant(styleVariantId: String): StyleVariantResponse {
        return api.getStyleVariant2(styleVariantId)
    }

    /**
     * The list comes wrapped in Response, while fetchStyleVariant returns the bare response.
     */
    suspend fun fetchStyleVariants(requestBody: StyleVariantsRequest): Response<List<StyleVariantResponse>> {
        return api.getStyleVariants(requestBody)
    }
}
