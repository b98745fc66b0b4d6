/*
 * Holds device-level settings in an encrypted preferences file opened with the shared master key:
 * the push token and its member id, the analytics opt-in, the biometric switch, a credential
 * string and a persistent random id. The file opens lazily on first access. If opening throws, the
 * error is logged, every getter falls back to its default and every setter does nothing. Writes go
 * through one cached editor and are applied asynchronously.
 */
package app.secure

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.logging.Logger
import java.util.UUID

private const val ENCRYPTED_PREFS_FILE = "tcGlobalEncryptedSharedPrefs"

private const val KEY_PUSH_TOKEN = "keyFirebasePushToken"
private const val KEY_PUSH_TOKEN_MEMBER_ID = "keyPushTokenMemberId"
private const val BIOMETRIC_ENABLED = "biometricEnabled"
private const val ENCRYPTED_CREDENTIALS = "encryptedCredentials"
private const val SHOULD_TRACK_ANALYTICS = "shouldTrackAnalytics"
private const val PREF_TRUST_EV_ID = "trustEvID"
class DeviceStore(
    private val context: Context,
    private val masterKey: MasterKey,
    private val log: Logger,
) {
    companion object {
        private var globalFlag = false
        fun isFlagSet(): Boolean = globalFlag
    }

    /**
     * Keys are encrypted deterministically with AES256-SIV, so lookups by name still work, and
     * values are encrypted with AES256-GCM.
     */
    private val prefs: SharedPreferences? by lazy {
        try {
            EncryptedSharedPreferences.create(
                context,
                ENCRYPTED_PREFS_FILE,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            log.logError(e)
            null
        }
    }
    private val editor: SharedPreferences.Editor? by lazy { prefs?.edit() }

    fun clearPushToken() {
        editor?.remove(KEY_PUSH_TOKEN)?.apply()
    }

    fun clearPushTokenMemberId() {
        editor?.remove(KEY_PUSH_TOKEN_MEMBER_ID)?.apply()
    }

    var pushToken: String?
        get() = prefs?.getString(KEY_PUSH_TOKEN, null)
        set(value) {
            editor?.putString(KEY_PUSH_TOKEN, value)?.apply()
        }

    var pushTokenMemberId: String?
        get() = prefs?.getString(KEY_PUSH_TOKEN_MEMBER_ID, null)
        set(value) {
            editor?.putString(KEY_PUSH_TOKEN_MEMBER_ID, value)?.apply()
        }

    /**
     * Analytics tracking defaults to on, both when the key is absent and when the file could not
     * be opened.
     */
    var shouldTrackAnalytics: Boolean
        get() = prefs?.getBoolean(SHOULD_TRACK_ANALYTICS, true) ?: true
        set(value) {
            editor?.putBoolean(SHOULD_TRACK_ANALYTICS, value)?.apply()
        }

    // A missing or blank id is replaced by a new random one, which is stored
    var trustEvId: String
        get() = prefs?.getString(PREF_TRUST_EV_ID, "")?.ifBlank {
            // The new id is written back through the setter so later reads return the same value;
            // when no file is open, the write is skipped and each read makes another id.
            UUID.randomUUID().toString()
                .also { trustEvId = it }
        } ?: UUID.randomUUID().toString()
            .also { trustEvId = it }
        set(value) {
            editor?.putString(PREF_TRUST_EV_ID, value)?.apply()
        }

    /**
     * Biometric use defaults to off when the value is unset or unreadable.
     */
    var isBiometricEnabled: Boolean
        get() = prefs?.getBoolean(BIOMETRIC_ENABLED, false) ?: false
        set(value) {
            editor?.putBoolean(BIOMETRIC_ENABLED, value)?.apply()
        }

    var encryptedCredentials: String?
        get() = prefs?.getString(ENCRYPTED_CREDENTIALS, null)
        set(value) {
            editor?.putString(ENCRYPTED_CREDENTIALS, value)?.apply()
        }
}
