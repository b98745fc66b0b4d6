/*
 * toNextScreen wraps R.id.toNextScreen in an ActionOnlyNavDirections, which carries no arguments;
 * the private constructor leaves the companion as the only entry point.
 */
package startup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvobex.member.R

class StartupDirections private constructor() {
    companion object {
        /** To the dashboard; a member who is not signed in is sent on to the welcome screen from there. */
        fun toNextScreen(): NavDirections = ActionOnlyNavDirections(R.id.toNextScreen)
    }
}
