/*
 * Rebuilds the name screen's navigation arguments from a Bundle and gives them value equality.
 * fromBundle requires profileAnswers to be present and non-null, falls back to an empty email when
 * that key is absent, and rejects an explicit null for either one.
 */
package app.accountcreation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvobex.member.data.model.createaccount.ProfileAnswers
import java.io.Serializable
import kotlin.jvm.JvmStatic

class AccountCreationNameFragmentArgs(
    val profileAnswers: ProfileAnswers,
    val email: String
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountCreationNameFragmentArgs) return false

        if (profileAnswers != other.profileAnswers) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        var result = profileAnswers.hashCode()
        result = 31 * result + email.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountCreationNameFragmentArgs(profileAnswers=$profileAnswers, email=$email)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountCreationNameFragmentArgs {
            // Set before any read so that a Parcelable or Serializable ProfileAnswers can be
            // resolved with this app's classes when the bundle is unparcelled.
            bundle.classLoader = AccountCreationNameFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("profileAnswers")) {
                throw IllegalArgumentException("Required argument \"profileAnswers\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ProfileAnswers::class.java) &&
                !Serializable::class.java.isAssignableFrom(ProfileAnswers::class.java)
            ) {
                throw UnsupportedOperationException(
                    ProfileAnswers::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A stored value of some other type fails this cast with ClassCastException rather
            // than with the argument errors above.
            val profileAnswers = bundle["profileAnswers"] as ProfileAnswers?
                ?: throw IllegalArgumentException("Argument \"profileAnswers\" is marked as non-null but was passed a null value.")
            // An absent key gives "", but a key that is present and holds null throws.
            val email: String = if (bundle.containsKey("email")) {
                bundle.getString("email")
                    ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return AccountCreationNameFragmentArgs(profileAnswers, email)
        }
    }
}
