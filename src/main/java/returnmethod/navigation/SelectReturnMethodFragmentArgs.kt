/*
 * Carries the three arguments for the return-method selection screen and rebuilds them from a
 * Bundle. fromBundle checks each key on its own. When a key is absent it falls back to the same
 * default the constructor declares, so a missing cart id becomes -1L and both flags become false.
 */
package returnmethod.navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SelectReturnMethodFragmentArgs(
    val shoppingCartId: Long = -1L,
    val isNavigationToCRMRequired: Boolean = false,
    val showGreetingTitle: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectReturnMethodFragmentArgs {
            bundle.setClassLoader(SelectReturnMethodFragmentArgs::class.java.classLoader)
            return SelectReturnMethodFragmentArgs(
                if (bundle.containsKey("shoppingCartId")) {
                    bundle.getLong("shoppingCartId")
                } else {
                    -1L
                },
                if (bundle.containsKey("isNavigationToCRMRequired")) {
                    bundle.getBoolean("isNavigationToCRMRequired")
                } else {
                    false
                },
                if (bundle.containsKey("showGreetingTitle")) {
                    bundle.getBoolean("showGreetingTitle")
                } else {
                    false
                }
            )
        }
    }

}
