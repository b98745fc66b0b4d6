/*
 * Supplies the navigation action for a finished style quiz as argument-free NavDirections built
 * from R.id.onStyleQuizFinished.
 */
package app.trunk.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvobex.member.R

class StyleQuizDirections {
    companion object {
        fun actionStyleQuizFinished(): NavDirections {
            return ActionOnlyNavDirections(R.id.onStyleQuizFinished)
        }
    }
}
