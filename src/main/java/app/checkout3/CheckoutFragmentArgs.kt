/*
 * Rebuilds the checkout screen's typed argument from a navigation Bundle by reading a single Long
 * cart id.
 */
package app.checkout3

import android.os.Bundle
import androidx.navigation.NavArgs

data class CheckoutFragmentArgs(
  val shoppingCartId: Long = -1
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): app.checkout3.CheckoutFragmentArgs {
      bundle.setClassLoader(CheckoutFragmentArgs::class.java.getClassLoader())
      val __shoppingCartId : Long
      // A missing key yields -1, the same value as the constructor default.
      if (bundle.containsKey("shoppingCartId")) {
        __shoppingCartId = bundle.getLong("shoppingCartId")
      } else {
        __shoppingCartId = -1
      }
      return CheckoutFragmentArgs(__shoppingCartId)
    }
  }
}
