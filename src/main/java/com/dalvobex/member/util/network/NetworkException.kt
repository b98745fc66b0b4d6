/*
 * Carries an HTTP error and status; the message is the status name, with " - text" appended when
 * text is given.
 */
package com.dalvobex.member.util.network

import com.dalvobex.member.data.model.error.HttpError
import app.network.response.HttpStatus

class NetworkException(
    val error: HttpError,
    val errorCode: HttpStatus,
    message: String? = null
) : RuntimeException("${errorCode.name}${
    if (message == null) {
        ""
    } else {
        " - $message"
    }
}")
