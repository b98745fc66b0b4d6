/*
 * Stores the username and password in a private preferences file, passing each through the key
 * store manager's encrypt before writing and decrypt after reading. Both properties share one
 * lazily opened file and one cached editor, and clear wipes every key.
 */
package app.secure

import android.content.Context
import android.content.SharedPreferences
import security.KeyStoreManager

private const val ENCRYPTED_PREFS_FILE = "tcAuthEncryptedSharedPrefs"
private const val KEY_USERNAME = "keyAuthUsername"
private const val KEY_PASSWORD = "keyAuthPassword"

class AuthStore(
    context: Context,
    private val keyStoreManager: KeyStoreManager,
) {
    private val prefs: SharedPreferences? by lazy {
        context.getSharedPreferences(ENCRYPTED_PREFS_FILE, Context.MODE_PRIVATE)
    }
    private val editor: SharedPreferences.Editor? by lazy { prefs?.edit() }

    fun clear() {
        editor?.clear()?.apply()
    }

    /**
     * A missing key reads as the empty default, which is blank and yields null without calling
     * decrypt.
     */
    var username: String?
        get() = prefs?.getString(KEY_USERNAME, "")?.run {
            if (isNullOrBlank()) null else keyStoreManager.decrypt(this)
        }
        set(value) {
            // Assigning null is ignored and never removes a stored value; only clear does.
            if (value == null) return

            editor
                ?.putString(KEY_USERNAME, keyStoreManager.encrypt(value))
                ?.apply()
        }

    var password: String?
        get() = prefs?.getString(KEY_PASSWORD, "")?.run {
            if (isNullOrBlank()) null else keyStoreManager.decrypt(this)
        }
        set(value) {
            if (value == null) return

            editor
                ?.putString(KEY_PASSWORD, keyStoreManager.encrypt(value))
                ?.apply()
        }

    companion object
}
