package security

import android.util.Base64
import java.security.SecureRandom

class PkceGenerator constructor(
        private val hashes: HmacSigner
) {
    /**
     * The challenge is an HMAC-SHA256 of the verifier keyed with the device id,
     * not a plain SHA-256 hash of the verifier.
     */
    private fun computeChallenge(verifier: String): String {
        val key = IdGenerator.getDeviceId()
        // HMAC-SHA256 gives 32 bytes, which encode to 44 characters ending in one '=', later
        // turned into '*'.
        return Base64.encodeToString(
                hashes.hmacString(key, verifier),
                Base64.DEFAULT
        ).trim()
    }

    private fun generateVerifier(): String {
        // 48 bytes encode to exactly 64 Base64 characters with no '=' padding; trim drops the
        // trailing newline.
        val bytes = ByteArray(48)
        SecureRandom().nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.DEFAULT).trim()
    }

    /**
     * Replaces the Base64 characters that are not URL-safe.
     */
    private fun toUrlSafe(code: String): String {
        return code.replace("+", "-")
                .replace("/", "_")
                .replace("=", "*")
    }

    /**
     * Returns (verifier, challenge); the challenge is computed from the verifier before either is
     * rewritten.
     */
    fun generatePair(): Pair<String, String> {
        val verifier = generateVerifier()
        val computedChallenge = computeChallenge(verifier)
        val sanitizedChallenge = toUrlSafe(computedChallenge)
        val sanitizedVerifier = toUrlSafe(verifier)

        return Pair(sanitizedVerifier, sanitizedChallenge)
    }
}
