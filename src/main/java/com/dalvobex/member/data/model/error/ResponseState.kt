/*
 * Represents an outcome as either success or a failure that wraps an HttpError, whose fields
 * Failure exposes by delegation.
 */
package com.dalvobex.member.data.model.error

import retrofit2.HttpException

sealed class ResponseState {
    object Success : ResponseState()

    class Failure(private val httpError: HttpError) :
        ResponseState(), IHttpError by httpError {

        /**
         * Failure is not a data class, so equality is defined here: two failures are equal when
         * their wrapped HttpError values are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Failure

            if (httpError != other.httpError) return false

            return true
        }

        override fun hashCode(): Int {
            return httpError.hashCode()
        }
    }

    companion object {
        fun HttpError.asFailureState(): ResponseState.Failure {
            return ResponseState.Failure(this)
        }

        val SUCCESS
            get() = ResponseState.Success
        /**
         * Each access builds a new failure around a fresh default error with an unknown status.
         */
        val FAILURE
            get() = ResponseState.Failure(HttpError.DEFAULT)

        fun HttpException.toFailureState(): ResponseState.Failure {
            return ResponseState.Failure(with(HttpError) { toHttpError() })
        }
    }
}
