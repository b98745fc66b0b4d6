/*
 * Computes HMAC-SHA256 through the JCA Mac API; hmacString UTF-8 encodes the key and message with
 * toBytes and hands them to hmac.
 */
package security

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class HmacSigner {
    fun hmacString(key: String, message: String): ByteArray {
        return hmac(
                key.toBytes(),
                message.toBytes()
        )
    }

    /**
     * HMAC-SHA256 of the message with the given key.
     */
    fun hmac(key: ByteArray, message: ByteArray): ByteArray {
        val secretKey = SecretKeySpec(key, "HmacSHA256")
        // A new Mac per call, so calls share no state.
        val hmacSHA256 = Mac.getInstance("HmacSHA256")
        hmacSHA256.init(secretKey)
        return hmacSHA256.doFinal(message)
    }

    companion object
}
