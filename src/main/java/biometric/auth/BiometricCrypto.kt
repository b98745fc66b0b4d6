/*
 * Keeps one RSA key pair in the Android keystore under a fixed alias and hands out ciphers for it.
 * createEncryptCipher makes a fresh pair, replacing any earlier one, and returns a cipher set to
 * encrypt with its public key. createDecryptCipher looks up the private key and returns a decrypt
 * cipher, or null when there is no usable key. The key requires user authentication, so the
 * decrypt cipher is meant to be authorised by a biometric prompt before it is used.
 */
package biometric.auth

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object BiometricCrypto {

    private const val KEY_NAME = "tc_biometric_key"

    /**
     * Both ciphers use this RSA/ECB/PKCS1 transform, which has to match the block mode and padding
     * the key spec allows.
     */
    private fun createCipher(): Cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_RSA + "/"
            + KeyProperties.BLOCK_MODE_ECB + "/" + KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)

    private fun createKeySpec(): KeyGenParameterSpec {
        val builder = KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or
                KeyProperties.PURPOSE_DECRYPT).setBlockModes(KeyProperties.BLOCK_MODE_ECB)
            .setUserAuthenticationRequired(true)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
        // A new biometric enrollment makes the key permanently invalid, and createDecryptCipher
        // turns that into a null result.
        builder.setInvalidatedByBiometricEnrollment(true)
        return builder.build()
    }

    private fun getKeyStore() = KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }

    private fun getPrivateKey() : PrivateKey? = getKeyStore().getKey(KEY_NAME, null) as? PrivateKey

    private fun getPublicKey(keyFactory: KeyFactory) : PublicKey {
        // The key pair has just been generated when this runs, so the certificate exists; its
        // public key is copied into a plain key through the given factory.
        val publicKey = getKeyStore().getCertificate(KEY_NAME).publicKey
        val keySpec = X509EncodedKeySpec(publicKey.encoded)
        return keyFactory.generatePublic(keySpec)
    }

    fun createEncryptCipher(): Cipher {
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA,
                "AndroidKeyStore")
        generator.initialize(createKeySpec())
        generator.generateKeyPair()

        val keyFactory = KeyFactory.getInstance(KeyProperties.KEY_ALGORITHM_RSA)
        val cipher = createCipher()
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(keyFactory))
        return cipher
    }

    fun createDecryptCipher(): Cipher? {
        val cipher = createCipher()
        return try {
            val key = getPrivateKey()
            when {
                key != null -> {
                    cipher.init(Cipher.DECRYPT_MODE, key)
                    cipher
                }
                else -> null
            }
        } catch (exception: KeyPermanentlyInvalidatedException) {
            // The key was invalidated by a new enrollment; any other exception still propagates to
            // the caller.
            null
        }
    }
}
