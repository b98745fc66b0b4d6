package app.ui.payment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvobex.member.R

class PaymentNavDirections {
    companion object {
        /**
         * Wraps the onNewCardClickedNative action id; the navigation passes no arguments.
         */
        fun onNewCardClickedAction(): NavDirections = ActionOnlyNavDirections(R.id.onNewCardClickedNative)
    }
}
