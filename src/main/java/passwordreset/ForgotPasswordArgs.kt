/*
 * fromBundle reads the "email" string, and a missing or null value falls back to the constructor's
 * default.
 */
package passwordreset

import android.os.Bundle
import androidx.navigation.NavArgs

data class ForgotPasswordArgs(
    val email: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordArgs {
            bundle.setClassLoader(ForgotPasswordArgs::class.java.classLoader)
            return ForgotPasswordArgs(bundle.getString("email") ?: "")
        }
    }
}
