/*
 * A shared read view of an error; code is the nested HTTP status.
 */
package com.dalvobex.member.data.model.error

interface IHttpError {
    val exception: String
    val message: String
    val detailedError: DetailedError
    val code: Int
        get() = detailedError.httpErrorCode
}
