/*
 * Builds the navigation action used after a successful sign-in, with the destination string stored
 * under the "destination" key.
 */
package app.signin

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalvobex.member.R

class SignInFragmentDirections private constructor() {
    private data class OnSignInSuccess(
        val destination: String = "destination_default"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.onSignInSuccess

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("destination", this.destination)
                return result
            }
    }

    companion object {
        /**
         * The only way to create an OnSignInSuccess, because that class and the outer constructor
         * are both private.
         */
        fun onSignInSuccess(destination: String): NavDirections = OnSignInSuccess(destination)
    }
}
