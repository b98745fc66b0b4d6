/*
 * Models an error body returned by the server: an exception label, a message and a nested
 * DetailedError. It turns a Retrofit HttpException into this model by parsing the response body as
 * JSON. If parsing fails, it returns a generic error that carries only the HTTP status. When
 * written to a Parcel, the nested part goes through DetailedError, so its fields sit between the
 * exception label and the message.
 */
package com.dalvobex.member.data.model.error

import android.os.Parcel
import android.os.Parcelable
import app.logging.Logger
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import app.network.response.ResponseErrorParser
import retrofit2.HttpException

data class HttpError(
    @JsonProperty("exception")
    override val exception: String,
    @JsonProperty("detailed_error")
    override val detailedError: DetailedError,
    @JsonProperty("message")
    override val message: String
) : Parcelable, IHttpError {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(exception)
        // The nested error is written inline, which is why CREATOR reads it with
        // DetailedError.CREATOR between the two strings.
        detailedError.writeToParcel(parcel, flags)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds errors locally. For example, message "Timeout" and code 408 with the default
     * errorCode give the message "custom_error - Timeout" and the exception TC_ERROR.
     */
    constructor(
        message: String = GENERAL_MESSAGE,
        httpErrorCode: Int = UNKNOWN_HTTP_ERROR_CODE,
        errorCode: String = CUSTOM_ERROR_CODE
    ) : this(TC_ERROR, DetailedError(errorCode, message, httpErrorCode), "$errorCode - $message")

    companion object {
        private const val CUSTOM_ERROR_CODE = "custom_error"
        private const val GENERAL_ERROR_CODE = "general_error"
        private const val GENERAL_MESSAGE = "Something went wrong"

        private const val UNKNOWN_HTTP_ERROR_CODE: Int = -1

        private const val TC_ERROR = "Dalvobex::Error"

        @JvmField
        val CREATOR: Parcelable.Creator<HttpError> = object : Parcelable.Creator<HttpError> {
            override fun createFromParcel(parcel: Parcel): HttpError {
                return HttpError(
                    parcel.readString()!!,
                    DetailedError.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<HttpError?> {
                return arrayOfNulls(size)
            }
        }

        private fun defaultError(code: Int) = HttpError(
            message = GENERAL_MESSAGE,
            httpErrorCode = code,
            errorCode = GENERAL_ERROR_CODE
        )

        // A new instance is created on every access
        val DEFAULT: HttpError
            get() = defaultError(UNKNOWN_HTTP_ERROR_CODE)

        fun HttpException.toHttpError(): HttpError {
            return try {
                Logger.log("IN - HttpException.toHttpError()")
                val mapper = ObjectMapper().registerKotlinModule()
                val node: JsonNode = mapper.readTree(response()?.let { with(ResponseErrorParser) { it.toRawJson() } })
                mapper.readValue(mapper.treeAsTokens(node), object : TypeReference<HttpError>() {})
            } catch (ignored: Exception) {
                defaultError(code())
            }
        }
    }
}
