package com.dalvobex.member.data.model.checkout

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.dalvobex.member.data.model.checkout.error.DetailedError
import java.io.IOException
import kotlin.jvm.JvmStatic

/**
 * Picks the concrete response type from the fields present in the JSON node.
 */
sealed class CheckoutsResponse {
    data class Success(
        @JsonProperty("checkout")
        val checkout: Checkout? = null,
        @JsonProperty("invoice")
        val invoice: SCOInvoice? = null
    ) : CheckoutsResponse()

    data class Failure(
        @JsonProperty("exception")
        val exception: String,
        @JsonProperty("detailed_error")
        val detailedError: DetailedError,
        @JsonProperty("message")
        val message: String
    ) : CheckoutsResponse()

    companion object {
        /**
         * Jackson passes the whole node here, so the subtype is chosen by which keys are present.
         */
        @JsonCreator
        @JvmStatic
        @Throws(IOException::class)
        fun creator(node: JsonNode): CheckoutsResponse? {
            // A new mapper per call with Kotlin support, so constructor defaults apply; other
            // settings of the calling mapper do not.
            val mapper = ObjectMapper().registerKotlinModule()
            // "checkout" is tested first, so a node with both keys becomes Success; with neither,
            // null results.
            return when {
                // On Success
                node.has("checkout") -> mapper.readValue(
                    mapper.treeAsTokens(node),
                    object : TypeReference<Success>() {}
                )
                // On Failure
                node.has("exception") -> mapper.readValue(
                    mapper.treeAsTokens(node),
                    object : TypeReference<Failure>() {}
                )
                else -> null
            }
        }
    }
}
