/*
 * Builds the onVerifySuccessful navigation action and packs its four arguments into a Bundle. The
 * companion function is what creates the private action class. getArguments writes userEmail,
 * ocpAccessToken and customerId under their own keys. It stores ocpFlow as Parcelable or
 * Serializable, decided by checking the OcpFlow class, not the instance.
 */
package app.storeprofile

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalvobex.member.R
import com.dalvobex.member.ui.start.welcome.findcustomer.signin.OcpFlow
import java.io.Serializable

class StoreProfileFragmentDirections private constructor() {
  private data class OnVerifySuccessful(
    private val ocpFlow: OcpFlow,
    private val userEmail: String,
    private val ocpAccessToken: String?,
    private val customerId: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.onVerifySuccessful

    override fun getArguments(): Bundle {
      @SuppressLint("RestrictedApi")
      val __result = Bundle()
      __result.putString("userEmail", this.userEmail)
      // Parcelable is checked first, so a type that implements both is stored as Parcelable. If
      // OcpFlow implements neither, every call throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(OcpFlow::class.java)) {
        __result.putParcelable("ocpFlow", this.ocpFlow as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OcpFlow::class.java)) {
        __result.putSerializable("ocpFlow", this.ocpFlow as Serializable)
      } else {
        throw UnsupportedOperationException(OcpFlow::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null token or id is still written under its key as null, not left out.
      __result.putString("ocpAccessToken", this.ocpAccessToken)
      __result.putString("customerId", this.customerId)
      return __result
    }
  }

  companion object {
    fun onVerifySuccessful(
      ocpFlow: OcpFlow,
      userEmail: String,
      ocpAccessToken: String?,
      customerId: String?
    ): NavDirections = OnVerifySuccessful(ocpFlow, userEmail, ocpAccessToken, customerId)
  }
}
