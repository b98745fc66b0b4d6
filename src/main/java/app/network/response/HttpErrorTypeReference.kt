/*
 * Gives Jackson the full HttpError type so that readValue can map tokens onto it.
 */
package app.network.response

import com.fasterxml.jackson.core.type.TypeReference
import com.dalvobex.member.data.model.error.HttpError

class HttpErrorTypeReference : TypeReference<HttpError>()
