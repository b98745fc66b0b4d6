/*
 * Encrypts strings with an AES key held in the Android Keystore under one fixed alias and stores
 * the result as JSON of a Base64 IV and ciphertext. encrypt creates the key on first use, pads the
 * text to whole blocks, runs AES/CBC without padding and writes the JSON; decrypt reads the JSON
 * back with Jackson, decrypts with the stored IV and trims the padding. Errors are logged with
 * Timber and returned as null or an empty string, never thrown. After clear deletes the key,
 * decrypt returns "" and the next encrypt creates a new key.
 */
package security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import timber.log.Timber

class KeyStoreManager {
    @get:JvmName("loadedKeyStore")
    private val keyStore by lazy { KeyStore.getInstance(ANDROID_KEY_STORE) }

    init {
        // The keystore must be loaded before any alias lookup.
        keyStore.load(null)
    }

    private fun newInit() {
        try {
            val keySpec2 = KeyGenParameterSpec.Builder(
                SECRET_KEY_ALIAS_NEW,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()

            // generateKey stores the key under the alias; the returned key is not kept because
            // later lookups go by alias.
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE).apply {
                init(keySpec2)
            }.generateKey()
        } catch (e: Throwable) {
            Timber.e("Error in KeyStoreManager during newInit")
            Timber.e(e)
        }
    }

    private fun hasKey() = getKeyStore().containsAlias(SECRET_KEY_ALIAS_NEW)

    private fun getKeyStore(): KeyStore {
        return keyStore
    }

    private fun getSecretKey2(): SecretKey {
        val key = getKeyStore().getEntry(SECRET_KEY_ALIAS_NEW, null)
        // A missing or non-secret entry makes this cast throw; every caller catches it.
        val entry = key as KeyStore.SecretKeyEntry
        return entry.secretKey
    }

    fun clear() {
        getKeyStore().deleteEntry(SECRET_KEY_ALIAS_NEW)
    }

    fun encrypt(data: String): String? {
        ensureKey()
        return serializePair(encryptPair(data))
    }

    fun decrypt(data: String): String? {
        // A missing key, unreadable JSON or failed decryption all return an empty string.
        if (hasKey()) {
            deserializePair(data)?.let {
                return decryptPayload(it.first, it.second)
            }
        }

        return ""
    }

    // serializes the iv/ciphertext pair as JSON
    private fun serializePair(pair: Pair<String, String>?): String? {
        return try {
            // The Pair is written with first as the IV and second as the ciphertext, the order
            // deserializePair reads back.
            Json.encodeToString(serializer(typeOf<Pair<String, String>>()), pair)
        } catch (e: Throwable) {
            Timber.e("Error in KeyStoreManager during serializePair")
            Timber.e(e)
            null
        }
    }

    private fun deserializePair(json: String): Pair<ByteArray, ByteArray>? {
        return try {
            val (iv, encrypted) = ObjectMapper().registerKotlinModule().readValue(json, Pair::class.java)
            // Flag 0 is Base64.DEFAULT, which also accepts the line breaks that DEFAULT encoding
            // adds.
            Pair(Base64.decode(iv as String, 0), Base64.decode(encrypted as String, 0))
        } catch (e: Throwable) {
            Timber.e("Error in KeyStoreManager during deserializePair")
            Timber.e(e)
            null
        }
    }

    private fun encryptPair(data: String): Pair<String, String>? {
        return try {
            // NoPadding needs whole 16-byte blocks, so pad the input with spaces
            var mPadding = data
            // Counts UTF-8 bytes, not characters: "abc" is 3 bytes and gets 13 spaces to reach 16,
            // and a 16-byte string gets none.
            while (mPadding.toByteArray(Charsets.UTF_8).size % 16 != 0) {
                mPadding = "$mPadding "
            }

            val cipher = Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_NONE}")
            // No IV is given, so the cipher picks one, read back through cipher.iv.
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey2())
            Pair(
                Base64.encodeToString(cipher.iv, Base64.DEFAULT),
                Base64.encodeToString(cipher.doFinal(mPadding.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
            )
        } catch (e: Throwable) {
            Timber.e("Error in KeyStoreManager during encryptNew")
            Timber.e(e)
            null
        }
    }

    private fun decryptPayload(iv: ByteArray, encrypted: ByteArray): String? {
        return try {
            val cipher = Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_NONE}")
            val spec = IvParameterSpec(iv)
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey2(), spec)
            val decoded = String(cipher.doFinal(encrypted), Charsets.UTF_8)
            // Trimming removes the padding spaces, and also any leading or trailing whitespace the
            // original text had.
            return decoded.trim()
        } catch (e: Throwable) {
            Timber.e("Error in KeyStoreManager during decryptNew")
            Timber.e(e)
            ""
        }
    }

    private fun ensureKey() {
        if (!hasKey()) {
            newInit()
        }
    }

    companion object {
        /**
         * One alias shared by key creation, lookup, encryption, decryption and clear.
         */
        private const val SECRET_KEY_ALIAS_NEW = "UserAuthData"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }
}
