/*
 * Saves a login email and password encrypted with the keystore key from BiometricCrypto, and hands
 * them back only after a biometric prompt succeeds. storeCredentials joins the two values,
 * encrypts them and stores them as Base64 in the device store. authenticate gets a decrypt cipher
 * and shows the prompt with it. PromptAuthCallback then uses the cipher that the prompt authorised
 * to decrypt and split the stored value before calling the AuthCallback. The enabled flag is kept
 * apart from the stored credentials, so enabling or disabling leaves the credentials in place.
 */
package biometric.auth

import android.content.Context
import android.util.Base64
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.secure.SecureStorage
import com.dalvobex.member.R
import java.nio.charset.Charset
import androidx.biometric.BiometricManager as AndroidBiometricManager

class BiometricManager(
    private val appPreferences: SecureStorage,
    private val analyticsManager: AnalyticsManager
) {
    // Credentials are stored as the email and the password separated by a newline.
    private fun joinCredentials(email: String, password: String) = "$email\n$password"

    /**
     * Takes the first line as the email and the last line as the password, so "x\ny" gives email
     * "x" and password "y"; a string with no newline fills both fields with itself.
     */
    private fun buildCredentials(credentials: String) =
        Credentials(credentials.lines().first(), credentials.lines().last())

    interface AuthCallback {
        fun onAuthenticated(email: String, password: String)
        fun onFailed()
    }

    inner class PromptAuthCallback(private val callback: AuthCallback) :
            BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            callback.onFailed()
        }

        /**
         * Called for each rejected scan while the prompt stays open, so onFailed can fire more
         * than once for one prompt.
         */
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            callback.onFailed()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)

            // Both stay blank when there is no cipher or nothing is stored, and the blank check
            // below turns that into onFailed.
            var email = ""
            var password = ""
            result.cryptoObject?.cipher?.let {
                val appPreferences = appPreferences.deviceStore
                appPreferences.encryptedCredentials?.let { credentials ->
                    val credentialsDecoded = it.doFinal(Base64.decode(credentials, Base64.DEFAULT))
                    val auth = buildCredentials(String(credentialsDecoded, Charset.forName("UTF-8")))
                    email = auth.email
                    password = auth.password
                }
            }
            if (email.isNotBlank() && password.isNotBlank()) {
                callback.onAuthenticated(email, password)
            } else {
                callback.onFailed()
            }
        }
    }

    private data class Credentials(val email: String, val password: String)

    fun authenticate(fragment: Fragment, biometricAuthenticatedCallback: AuthCallback) {
        val biometricPrompt = BiometricPrompt(fragment,
                ContextCompat.getMainExecutor(fragment.requireContext()),
                PromptAuthCallback(biometricAuthenticatedCallback))
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragment.context?.getString(R.string.scan_biometrics) ?: "")
            .setNegativeButtonText(fragment.context?.getString(R.string.cancel) ?: "")
            .setConfirmationRequired(true).build()

        /**
         * Null when no key exists or a new enrollment has invalidated it; the prompt is then never
         * shown, and the caller is told the attempt failed.
         */
        val cipher = BiometricCrypto.createDecryptCipher()
        when {
            cipher != null -> biometricPrompt.authenticate(promptInfo,
                BiometricPrompt.CryptoObject(cipher))
            else -> biometricAuthenticatedCallback.onFailed()
        }
    }

    fun clearCredentials() = with(appPreferences.deviceStore) {
        // Unlike disableBiometricAuth, this also drops the stored credentials, so
        // hasStoredCredentials returns false afterwards.
        isBiometricEnabled = false
        encryptedCredentials = null
    }

    fun disableBiometricAuth() = with(appPreferences.deviceStore) {
        isBiometricEnabled = false
        analyticsManager.trackEvent(AnalyticsEvent.BIOMETRIC_AUTH_DISABLED)
    }

    fun enableBiometricAuth() = with(appPreferences.deviceStore) {
        isBiometricEnabled = true
        analyticsManager.trackEvent(AnalyticsEvent.BIOMETRIC_AUTH_ENABLED)
    }

    fun hasStoredCredentials() = appPreferences.deviceStore.encryptedCredentials != null

    /**
     * Only strong-class biometrics count as available.
     */
    fun isBiometricAvailable(context: Context) = AndroidBiometricManager.from(context)
        .canAuthenticate(AndroidBiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            AndroidBiometricManager.BIOMETRIC_SUCCESS

    fun isBiometricEnabled() = appPreferences.deviceStore.isBiometricEnabled

    fun storeCredentials(email: String, password: String) {
        // Each call makes a new key pair, so anything encrypted earlier can no longer be
        // decrypted; the stored value is overwritten in the same call.
        val cipher = BiometricCrypto.createEncryptCipher()
        val bytes = cipher.doFinal(joinCredentials(email, password).toByteArray(Charset.forName(
                "UTF-8")))
        appPreferences.deviceStore.encryptedCredentials = Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    companion object
}
