/*
 * Rebuilds the login screen's one text argument from a navigation Bundle, defaulting to an empty
 * string when the key is missing.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
  val userEmail: String = ""
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LoginFragmentArgs {
      bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
      val __userEmail : String
      // A key that is present but holds null throws, while a key that is absent falls back to the
      // empty default.
      if (bundle.containsKey("userEmail")) {
        __userEmail = bundle.getString("userEmail") ?:
            throw IllegalArgumentException("Argument \"userEmail\" is marked as non-null but was passed a null value.")
      } else {
        __userEmail = ""
      }
      return LoginFragmentArgs(__userEmail)
    }
  }
}
