/*
 * Keeps the member's account and profile as JSON strings in an encrypted preferences file, written
 * and parsed with the injected object mapper. The file opens lazily with the shared master key. If
 * that throws, the error is logged, the companion flag is raised, reads return null and writes do
 * nothing. An account is kept under one of two keys depending on its kind, and getAccount picks
 * which kind to parse from which keys are filled.
 */
package app.secure

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.logging.Logger
import com.fasterxml.jackson.databind.ObjectMapper
import com.dalvobex.member.data.model.member.MemberProfile
import com.dalvobex.member.data.model.member.account.BaseAccount
import com.dalvobex.member.data.model.member.account.MemberAccount
import com.dalvobex.member.data.model.member.account.NosaAccount

private const val ENCRYPTED_PREFS_FILE = "tcMemberEncryptedSharedPrefs"

private const val KEY_MEMBER_ACCOUNT = "keyMemberAccount"
private const val KEY_MEMBER_PROFILE = "keyMemberProfile"
private const val KEY_NOSA_ACCOUNT = "keyNosaAccount"

class MemberStore(
    context: Context,
    masterKey: MasterKey,
    log: Logger,
    private val objectMapper: ObjectMapper,
) {
    /**
     * The flag lives in the companion, so it is shared by every instance and outlives any one
     * store.
     */
    companion object {
        private var flag = false

        fun isFlagSet() = flag

        fun setFlag(value: Boolean) {
            flag = value
        }
    }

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
            setFlag(true)
            null
        }
    }
    private val editor: SharedPreferences.Editor? by lazy { prefs?.edit() }

    fun clear() {
        editor?.clear()?.apply()
    }

    // An account is only returned when exactly one of the two kinds is stored
    fun getAccount(): BaseAccount? {
        // Missing keys read as empty strings, which count as blank in the checks below.
        val memberAccount = prefs?.getString(KEY_MEMBER_ACCOUNT, "")
        val nosaAccount = prefs?.getString(KEY_NOSA_ACCOUNT, "")
        // For example, a filled member key with an empty nosa key parses a MemberAccount, while
        // two filled keys fall through to null.
        return when {
            !memberAccount.isNullOrBlank() && nosaAccount.isNullOrBlank() ->
                objectMapper.readValue(memberAccount, MemberAccountType())
            !nosaAccount.isNullOrBlank() && memberAccount.isNullOrBlank() ->
                objectMapper.readValue(nosaAccount, NosaAccountType())
            else -> null
        }
    }

    fun getProfile(): MemberProfile? =
        prefs?.getString(KEY_MEMBER_PROFILE, "")?.let {
            // A blank or missing profile gives null, and malformed JSON makes readValue throw.
            if (it.isBlank()) null
            else objectMapper.readValue(it, MemberProfileType())
        } ?: null

    fun setAccount(value: MemberAccount) {
        editor?.putString(KEY_MEMBER_ACCOUNT, objectMapper.writeValueAsString(value))?.apply()
    }

    fun setProfile(value: MemberProfile) {
        editor?.putString(KEY_MEMBER_PROFILE, objectMapper.writeValueAsString(value))?.apply()
    }

    fun setNosaAccount(value: NosaAccount) {
        editor?.putString(KEY_NOSA_ACCOUNT, objectMapper.writeValueAsString(value))?.apply()
    }
}
