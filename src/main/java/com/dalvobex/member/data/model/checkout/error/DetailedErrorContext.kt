package com.dalvobex.member.data.model.checkout.error

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import kotlin.jvm.JvmStatic

/**
 * This is the sealed class model that is used to identify the type of context that an error will supply.
 * An error has either no context, a [CheckoutContext] context, or an [OutOfStockContext] context. The
 * context is determined by the fields supplied by the backend.
 */
sealed class DetailedErrorContext : Parcelable {
    companion object {
        @JsonCreator
        @JvmStatic
        private fun creator(errorNode: JsonNode): DetailedErrorContext? {
            val mapper = ObjectMapper()

            return when {
                errorNode.has("checkout") ->
                    mapper.readValue(
                        mapper.treeAsTokens(errorNode),
                        object : TypeReference<CheckoutContext>() {}
                    )

                errorNode.has("items") ->
                    mapper.readValue(
                        mapper.treeAsTokens(errorNode),
                        object : TypeReference<OutOfStockContext>() {}
                    )

                else -> null // Return null when there is no context
            }
        }
    }
}
