/*
 * Extension helpers that turn a Retrofit Response into either its raw text or a Jackson-parsed
 * HttpError, converting read or parse failures into an HttpException for that response.
 */
package app.network.response

import app.logging.Logger
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.dalvobex.member.data.model.error.HttpError
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

object ResponseErrorParser {

    fun Response<*>.toRawJson(): String {
        if (this.isSuccessful) {
            // A null body still produces the string "null" here, through Kotlin's nullable
            // toString.
            return this.body().toString()
        }
        return try {
            this.errorBody()?.string() ?: this.message()
        } catch (e: IOException) {
            throw HttpException(this)
        }
    }

    fun Response<*>.toHttpError(): HttpError {
        Logger.log("IN - Response<*>.httpError()")
        val errorJson = this.errorBody()?.byteStream()
        return try {
            // A fresh mapper with the Kotlin module is built on each call; any failure while
            // reading or mapping the error stream is rethrown as HttpException.
            val objectMapper = ObjectMapper().registerKotlinModule()
            val node = objectMapper.readTree(errorJson)
            objectMapper.readValue(
                    objectMapper.treeAsTokens(node),
                    HttpErrorTypeReference()
                )
        } catch (e: Exception) {
            throw HttpException(this)
        }
    }
}
