/*
 * Rebuilds the create-account screen's navigation arguments from a Bundle, turning a missing or
 * null required value into an exception. The companion's fromBundle is the only way in. It first
 * sets the Bundle's class loader, then reads firstName, lastName, profileAnswers and email in that
 * order. It returns an immutable data class that can serve as NavArgs.
 */
package app.createaccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalvobex.member.data.model.createaccount.ProfileAnswers
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class CreateAccountFragmentArgs(
  val firstName: String,
  val lastName: String,
  val profileAnswers: ProfileAnswers,
  val email: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CreateAccountFragmentArgs {
      // The class loader must be set before any read so that the ProfileAnswers object can be
      // rebuilt with classes this app's loader can see.
      bundle.classLoader = CreateAccountFragmentArgs::class.java.classLoader
      val __firstName : String
      if (bundle.containsKey("firstName")) {
        __firstName = bundle.getString("firstName") ?: 
            throw IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue")
      }
      val __lastName : String
      if (bundle.containsKey("lastName")) {
        __lastName = bundle.getString("lastName") ?: 
            throw IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue")
      }
      val __profileAnswers : ProfileAnswers
      if (bundle.containsKey("profileAnswers")) {
        // The type check guards the untyped bundle.get read. A type that is neither Parcelable nor
        // Serializable cannot be stored in a Bundle, so this case raises
        // UnsupportedOperationException rather than an argument error.
        if (Parcelable::class.java.isAssignableFrom(ProfileAnswers::class.java) ||
            Serializable::class.java.isAssignableFrom(ProfileAnswers::class.java)) {
          __profileAnswers = bundle.get("profileAnswers") as ProfileAnswers?
              ?: throw IllegalArgumentException("Argument \"profileAnswers\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(ProfileAnswers::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"profileAnswers\" is missing and does not have an android:defaultValue")
      }
      val __email : String
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email") ?: 
            throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
      } else {
        // email is the only optional key. A missing key yields an empty string, but a key that is
        // present with a null value still throws.
        __email = ""
      }
      return CreateAccountFragmentArgs(__firstName, __lastName, __profileAnswers, __email)
    }
  }
}
