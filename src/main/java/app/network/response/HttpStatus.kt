/*
 * Lists the HTTP status codes the app names and maps a numeric code back to its entry.
 */
package app.network.response

enum class HttpStatus(val code: Int) {
    OK(200),
    ACTION_TAKEN(250),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_ACCEPTABLE(406),
    I_AM_A_TEAPOT(418),
    INTERNAL_SERVER_ERROR(500),
    SERVICE_UNAVAILABLE(503),
    UNKNOWN(0);

    companion object {
        /**
         * Linear scan over the entries; an unlisted code such as 404 returns null, while 0 returns
         * UNKNOWN.
         */
        fun fromCode(code: Int): HttpStatus? {
            HttpStatus.entries.iterator().forEach {
                if (it.code == code) {
                    return it
                }
            }
            return null
        }
    }
}
