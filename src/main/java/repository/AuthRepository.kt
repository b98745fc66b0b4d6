/*
 * Wraps the Nosa and OCP authentication endpoints so each call sends a merged header set and, for
 * most calls, turns an HTTP failure into a NetworkException. Most methods pass their API call to
 * ResponseHandler.onFailure or onFailureUnit together with an endpoint-specific handler in the
 * companion, and that handler picks the HttpStatus and message to throw. The PKCE flow runs in a
 * fixed order: generateVerifierAndGetNonceCode gets a verifier and challenge pair, trades the
 * challenge for an OCP code, then trades that code for a nonce code. The caller then hands the
 * nonce and verifier to signIn or refreshToken. completeAuth and findCustomer call the API
 * directly, with no error handler here.
 */
package repository

import app.network.response.HttpStatus
import app.network.response.ResponseHandler
import com.dalvobex.member.data.model.auth.nosa.CreateAccountRequest
import com.dalvobex.member.data.model.auth.nosa.SignInRequest
import com.dalvobex.member.data.model.auth.nosa.TokenRefreshRequest
import com.dalvobex.member.data.model.auth.ocp.CompleteAuthRequest
import com.dalvobex.member.data.model.auth.ocp.CustomerProfileRequest
import com.dalvobex.member.data.model.auth.ocp.FindCustomerRequest
import com.dalvobex.member.data.model.auth.ocp.StoreProfileUpgradeRequest
import com.dalvobex.member.data.model.auth.ocp.VerifyCodeRequest
import com.dalvobex.member.data.model.auth.ocp.VerifyRequest
import com.dalvobex.member.data.model.error.HttpError
import com.dalvobex.member.data.model.member.GenderClothingPreference
import com.dalvobex.member.data.network.api.NosaApi
import com.dalvobex.member.data.network.api.OcpApi
import com.dalvobex.member.util.network.NetworkException
import security.IdGenerator
import security.PkceGenerator
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

/**
 * Keeps no mutable state; the only data shared between calls is what callers carry forward, such
 * as the verifier and nonce code returned by generateVerifierAndGetNonceCode.
 */
class AuthRepository(
    private val nosaApi: NosaApi,
    private val ocpApi: OcpApi,
    private val authHelper: PkceGenerator,
) {
    companion object {
        /**
         * Builds a new ten-entry map on every call and calls IdGenerator again each time, so the
         * request ID, device ID and UserId are not cached from one request to the next.
         */
        private fun defaultHeaders() = mapOf(
            "Nord-Request-ID" to IdGenerator.generateRandomToken(),
            "Nord-Client-ID" to "YOUR_NORD_CLIENT_ID",
            "Nord-Channel-Brand" to "TRUNK_CLUB",
            "X-Nor-Scope" to "MobileRegistered",
            "X-Nor-Clientid" to "YOUR_NOR_CLIENT_ID",
            "X-Nor-Appiid" to IdGenerator.getDeviceId(),
            "NordApiVersion" to "3.0",
            "Nord-Source-Channel" to "DALVOBEX",
            "Nord-Source-Platform" to "ANDROID",
            "UserId" to IdGenerator.generateUuid(),
        )

        // Headers passed by the caller override the defaults.
        private fun Map<String, String>.addDefaults(): HashMap<String, String> {
            // A fresh HashMap is used because the result is handed to the API layer as a mutable
            // map, and the receiver may be read-only.
            val mutableMap: HashMap<String, String> = hashMapOf()
            mutableMap.putAll(defaultHeaders())
            // Putting the caller's entries second lets them replace matching keys. For example,
            // {"UserId" to uuid} replaces the generated UserId while the other nine defaults stay,
            // which still gives ten entries.
            mutableMap.putAll(this)
            return mutableMap
        }
        /**
         * Every branch throws, so the Nothing return type lets ResponseHandler's error lambda end
         * without returning a value. Any status not listed, such as 404, becomes UNKNOWN with the
         * numeric code ("404") as the message.
         */
        private fun handleNonceCodeError(error: HttpError): Nothing {
            when (HttpStatus.fromCode(error.code)) {
                HttpStatus.FORBIDDEN -> throw NetworkException(error, HttpStatus.FORBIDDEN, "This is returned if invalid parameters are passed")
                HttpStatus.INTERNAL_SERVER_ERROR -> throw NetworkException(error, HttpStatus.INTERNAL_SERVER_ERROR)
                else -> throw NetworkException(error, HttpStatus.UNKNOWN, error.code.toString())
            }
        }
        /**
         * Maps more statuses than the other handlers because the OCP code step can reject a client
         * ID, block a request, fail on a dependency, or refuse a code reused for the same app iid.
         */
        private fun handleOcpCodeError(error: HttpError): Nothing {
            when (HttpStatus.fromCode(error.code)) {
                HttpStatus.BAD_REQUEST -> throw NetworkException(error, HttpStatus.BAD_REQUEST)
                HttpStatus.UNAUTHORIZED -> throw NetworkException(error, HttpStatus.UNAUTHORIZED, "Blocked Request")
                HttpStatus.FORBIDDEN -> throw NetworkException(error, HttpStatus.FORBIDDEN, "Bad Client ID")
                HttpStatus.I_AM_A_TEAPOT -> throw NetworkException(error, HttpStatus.I_AM_A_TEAPOT, "This is returned if the caller uses the same code multiple times for the same app iid")
                HttpStatus.INTERNAL_SERVER_ERROR -> throw NetworkException(error, HttpStatus.INTERNAL_SERVER_ERROR)
                HttpStatus.SERVICE_UNAVAILABLE -> throw NetworkException(error, HttpStatus.SERVICE_UNAVAILABLE, "Dependency Failure")
                else -> throw NetworkException(error, HttpStatus.UNKNOWN, error.code.toString())
            }
        }

        /**
         * Refresh, verification, verify-code and create-account errors all share this same
         * three-way mapping: BAD_REQUEST, INTERNAL_SERVER_ERROR, or UNKNOWN carrying the raw code.
         */
        private fun handleRefreshTokenError(error: HttpError): Nothing {
            when (HttpStatus.fromCode(error.code)) {
                HttpStatus.BAD_REQUEST -> throw NetworkException(error, HttpStatus.BAD_REQUEST)
                HttpStatus.INTERNAL_SERVER_ERROR -> throw NetworkException(error, HttpStatus.INTERNAL_SERVER_ERROR)
                else -> throw NetworkException(error, HttpStatus.UNKNOWN, error.code.toString())
            }
        }

        private fun handleVerificationError(error: HttpError): Nothing {
            when (HttpStatus.fromCode(error.code)) {
                HttpStatus.BAD_REQUEST -> throw NetworkException(error, HttpStatus.BAD_REQUEST)
                HttpStatus.INTERNAL_SERVER_ERROR -> throw NetworkException(error, HttpStatus.INTERNAL_SERVER_ERROR)
                else -> throw NetworkException(error, HttpStatus.UNKNOWN, error.code.toString())
            }
        }

        /**
         * Sign-in is the only flow that maps ACTION_TAKEN and NOT_ACCEPTABLE. Callers can use
         * these statuses to tell an MFA challenge or a bad bypass token apart from bad
         * credentials.
         */
        private fun handleSignInError(error: HttpError): Nothing {
            when (HttpStatus.fromCode(error.code)) {
                HttpStatus.UNAUTHORIZED -> throw NetworkException(error, HttpStatus.UNAUTHORIZED, "Username or password was invalid")
                HttpStatus.FORBIDDEN -> throw NetworkException(error, HttpStatus.FORBIDDEN, "Locked Out. Password Reset email will be sent, Username/password invalid, invalid PKCE params")
                HttpStatus.INTERNAL_SERVER_ERROR -> throw NetworkException(error, HttpStatus.INTERNAL_SERVER_ERROR)
                HttpStatus.ACTION_TAKEN -> throw NetworkException(error, HttpStatus.ACTION_TAKEN, "The user has been MFA challenged and must complete the challenge before they can login")
                HttpStatus.NOT_ACCEPTABLE -> throw NetworkException(error, HttpStatus.NOT_ACCEPTABLE, "Invalid/Expired MFA bypass token")
                else -> throw NetworkException(error, HttpStatus.UNKNOWN, error.code.toString())
            }
        }

        private fun handleVerifyCodeError(error: HttpError): Nothing {
            when (HttpStatus.fromCode(error.code)) {
                HttpStatus.BAD_REQUEST -> throw NetworkException(error, HttpStatus.BAD_REQUEST)
                HttpStatus.INTERNAL_SERVER_ERROR -> throw NetworkException(error, HttpStatus.INTERNAL_SERVER_ERROR)
                else -> throw NetworkException(error, HttpStatus.UNKNOWN, error.code.toString())
            }
        }

        private fun handleCreateAccountError(error: HttpError): Nothing {
            when (HttpStatus.fromCode(error.code)) {
                HttpStatus.BAD_REQUEST -> throw NetworkException(error, HttpStatus.BAD_REQUEST)
                HttpStatus.INTERNAL_SERVER_ERROR -> throw NetworkException(error, HttpStatus.INTERNAL_SERVER_ERROR)
                else -> throw NetworkException(error, HttpStatus.UNKNOWN, error.code.toString())
            }
        }

        /**
         * The digital-profile, downgrade and finish-account handlers map the same four statuses,
         * with no custom message. Anything else becomes UNKNOWN.
         */
        private fun handleDigitalProfileError(error: HttpError): Nothing {
            when (HttpStatus.fromCode(error.code)) {
                HttpStatus.BAD_REQUEST -> throw NetworkException(error, HttpStatus.BAD_REQUEST)
                HttpStatus.UNAUTHORIZED -> throw NetworkException(error, HttpStatus.UNAUTHORIZED)
                HttpStatus.FORBIDDEN -> throw NetworkException(error, HttpStatus.FORBIDDEN)
                HttpStatus.INTERNAL_SERVER_ERROR -> throw NetworkException(error, HttpStatus.INTERNAL_SERVER_ERROR)
                else -> throw NetworkException(error, HttpStatus.UNKNOWN, error.code.toString())
            }
        }

        private fun handleDowngradeError(error: HttpError): Nothing {
            when (HttpStatus.fromCode(error.code)) {
                HttpStatus.BAD_REQUEST -> throw NetworkException(error, HttpStatus.BAD_REQUEST)
                HttpStatus.UNAUTHORIZED -> throw NetworkException(error, HttpStatus.UNAUTHORIZED)
                HttpStatus.FORBIDDEN -> throw NetworkException(error, HttpStatus.FORBIDDEN)
                HttpStatus.INTERNAL_SERVER_ERROR -> throw NetworkException(error, HttpStatus.INTERNAL_SERVER_ERROR)
                else -> throw NetworkException(error, HttpStatus.UNKNOWN, error.code.toString())
            }
        }

        private fun handleFinishAccountError(error: HttpError): Nothing {
            when (HttpStatus.fromCode(error.code)) {
                HttpStatus.BAD_REQUEST -> throw NetworkException(error, HttpStatus.BAD_REQUEST)
                HttpStatus.UNAUTHORIZED -> throw NetworkException(error, HttpStatus.UNAUTHORIZED)
                HttpStatus.FORBIDDEN -> throw NetworkException(error, HttpStatus.FORBIDDEN)
                HttpStatus.INTERNAL_SERVER_ERROR -> throw NetworkException(error, HttpStatus.INTERNAL_SERVER_ERROR)
                else -> throw NetworkException(error, HttpStatus.UNKNOWN, error.code.toString())
            }
        }
    }

    // region nosa
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    suspend fun generateVerifierAndGetNonceCode(): Pair<String, String> {
        // The first value of the pair serves both as the UserId header and as the verifier for the
        // nonce request. It is returned as the first element, which callers later pass as
        // codeVerifier.
        val (uuid, codeChallenge) = authHelper.generatePair()
        // Destructuring takes only the first component of the response. That component is the OCP
        // code the nonce request needs.
        val (ocpCode) = getOcpCode(mapOf("UserId" to uuid), codeChallenge)
        // This call has to follow getOcpCode because it sends that code as initCode. If either
        // call throws a NetworkException, no pair is returned.
        val (nonceCode) = getNonceCode(mapOf("UserId" to uuid), uuid, ocpCode)
        return uuid to nonceCode
    }

    /**
     * Sends authId as the verifier and ocpCode as the init code. A failure is mapped by
     * handleNonceCodeError, which distinguishes only FORBIDDEN and INTERNAL_SERVER_ERROR.
     */
    suspend fun getNonceCode(
        headers: Map<String, String>,
        authId: String,
        ocpCode: String,
    ) = ResponseHandler.onFailure(call = {
        return@onFailure nosaApi.getNonceCode(
            headers = headers.addDefaults(),
            verifier = authId,
            initCode = ocpCode,
        )
    }) { error -> handleNonceCodeError(error) }

    /**
     * Sends only the code challenge, never the verifier, so the later nonce request can be matched
     * against it. The caller's headers are merged over the defaults.
     */
    suspend fun getOcpCode(
        headers: Map<String, String>,
        codeChallenge: String,
    ) = ResponseHandler.onFailure(call = {
        return@onFailure nosaApi.getOcpCode(
            headers = headers.addDefaults(),
            code = codeChallenge
        )
    }) { error -> handleOcpCodeError(error) }

    /**
     * The refresh token is the only field in the body; the nonce and verifier of this attempt go
     * in the query.
     */
    suspend fun refreshToken(
        headers: Map<String, String> = mapOf(),
        refreshToken: String,
        nonceCode: String,
        codeVerifier: String,
    ) = ResponseHandler.onFailure(call = {
        return@onFailure nosaApi.refreshToken(
            headers = headers.addDefaults(),
            tokenRefreshRequest = TokenRefreshRequest(refreshToken),
            verifier = codeVerifier,
            initCode = nonceCode
        )
    }) { error -> handleRefreshTokenError(error) }

    /**
     * Uses onFailureUnit, so no response body is returned to the caller. The two added header keys
     * do not collide with any default, so all ten defaults are sent as well.
     */
    suspend fun sendVerificationCode(
        target: String,
        accessToken: String
    ) = ResponseHandler.onFailureUnit(
        call = {
            val map = mapOf(
                "Ocp-Access-Token" to bearer(accessToken),
                "Nord-Country-Code" to "US",
            )
            return@onFailureUnit ocpApi.sendVerificationCode(
                headers = map.addDefaults(),
                body = VerifyRequest(value = target)
            )
        }
    ) { error -> handleVerificationError(error) }

    /**
     * Sends only the default headers, so UserId here is IdGenerator.generateUuid(), not the uuid passed as
     * UserId in generateVerifierAndGetNonceCode.
     */
    suspend fun signIn(
        username: String,
        password: String,
        nonceCode: String,
        codeVerifier: String
    ) = ResponseHandler.onFailure(
            call = {
                return@onFailure nosaApi.signIn(
                    headers = defaultHeaders(),
                    body = SignInRequest.generateSignInPayload(username, password, nonceCode, codeVerifier)
                )
            },
            onError = { error -> handleSignInError(error) }
    )
    // endregion

    // region OCP
    suspend fun verifyCode(
        verificationId: String,
        code: String,
        accessToken: String
    ) = ResponseHandler.onFailure(
        call = {
            val map = mapOf(
                "Ocp-Access-Token" to bearer(accessToken),
                "Nord-Country-Code" to "US",
            )
            return@onFailure ocpApi.verifyCode(
                headers = map.addDefaults(),
                body = VerifyCodeRequest(value = verificationId, code = code)
            )
        }
    ) { error -> handleVerifyCodeError(error) }

    /**
     * Prefixes the token with the bearer scheme, e.g. "abc123" becomes "Bearer abc123". It is used
     * for both the Authorization and Ocp-Access-Token headers.
     */
    fun bearer(accessToken: String) = "Bearer $accessToken"

    /**
     * The access token goes in the request body rather than a header. The API result is returned
     * as is, with no ResponseHandler wrapping and no error mapping here.
     */
    suspend fun completeAuth(
        customerProfileId: String,
        accessToken: String,
        preference: GenderClothingPreference,
        headers: Map<String, String>) = ocpApi.completeAuthorization(
            customerProfileId = customerProfileId,
            headers = headers.addDefaults(),
            body = CompleteAuthRequest(accessToken = accessToken, gender = preference)
        )

    /**
     * Unlike the other wrappers, the call lambda returns the API result as its last expression
     * instead of using return@onFailure.
     */
    suspend fun createAccount(headers: Map<String, String>, body: CreateAccountRequest) =
        ResponseHandler.onFailure(
            call = {
                nosaApi.createAccount(
                    headers = headers.addDefaults(),
                    accountPayload = body
                )
            },
            onError = { error -> handleCreateAccountError(error) }
        )

    /**
     * Sends two tokens, each with the bearer prefix: authToken as Authorization and ocpAccessToken
     * as Ocp-Access-Token. The profile id goes to the API as its own argument, not as a header.
     */
    suspend fun createDigitalProfile(
        customerProfileId: String,
        authToken: String,
        ocpAccessToken: String,
        body: StoreProfileUpgradeRequest,
    ) = ResponseHandler.onFailure(call = {
        val map = mapOf(
            "Authorization" to bearer(authToken),
            "Ocp-Access-Token" to bearer(ocpAccessToken),
            "Nord-Country-Code" to "US",
        )
        return@onFailure ocpApi.createDigitalProfile(
            customerProfileId = customerProfileId,
            headers = map.addDefaults(),
            body = body
        )
    }) { error -> handleDigitalProfileError(error) }


    /**
     * Adds only the Authorization header, so no Ocp-Access-Token or country code is sent.
     * onFailureUnit means success yields no body to the caller.
     */
    suspend fun downgradeCustomer(customerProfileId: String, authToken: String) =
        ResponseHandler.onFailureUnit(call = {
            ocpApi.downgradeCustomer(
                customerProfileId = customerProfileId,
                headers = mapOf("Authorization" to bearer(authToken)).addDefaults()
            )
        }) { error -> handleDowngradeError(error) }

    /**
     * Sends the default headers alone, so the caller cannot override UserId here. The API result
     * bypasses ResponseHandler.
     */
    suspend fun findCustomer(email: String) =
        ocpApi.findCustomer(
            headers = defaultHeaders(),
            body = FindCustomerRequest(
                email = email
            )
        )

    /**
     * The caller's headers are merged over the defaults, and the body is passed through unchanged.
     * Failures are mapped by handleFinishAccountError.
     */
    suspend fun finishCreateAccount(headers: Map<String, String>, body: CustomerProfileRequest) =
        ResponseHandler.onFailure(
            call = {
                ocpApi.finishCreateAccount(headers.addDefaults(), body)
            },
            onError = { error -> handleFinishAccountError(error) }
        )
    // endregion
}
