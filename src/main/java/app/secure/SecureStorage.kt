/*
 * Creates the three stores, with the member and device ones sharing one AES256-GCM master key;
 * clear wipes the auth data, the member data and the key store manager, but not the device data.
 */
package app.secure

import android.content.Context
import androidx.security.crypto.MasterKey
import app.logging.Logger
import com.fasterxml.jackson.databind.ObjectMapper
import security.KeyStoreManager

class SecureStorage(
    private val context: Context,
    private val keyStoreManager: KeyStoreManager,
    log: Logger,
    objectMapper: ObjectMapper,
) {
    companion object
    /**
     * Declared before the stores because property initializers run in order and the stores read
     * masterKey.
     */
    private val masterKey: MasterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

    val authStore = AuthStore(context, keyStoreManager)
    val memberStore = MemberStore(context, masterKey, log, objectMapper)
    val deviceStore = DeviceStore(context, masterKey, log)

    fun clear() {
        with(authStore) {
            clear()
        }
        with(memberStore) {
            clear()
        }
        with(keyStoreManager) {
            clear()
        }
    }
}
