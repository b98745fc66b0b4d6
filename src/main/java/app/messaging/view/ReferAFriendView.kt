/*
 * Shows the refer-a-friend card; nothing is parsed, so unlike the other part views it has no
 * failure path.
 */
package app.messaging.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.navigation.NavController
import app.dashboard.AppDirections
import app.databinding.ReferFriendBinding
import app.dialogs.ViewVisibility
import app.navigation.NavigationDebouncer

/**
 * An invitation to refer a friend. The part carries no data; a tap opens the member's referrals.
 */
@SuppressLint("ViewConstructor")
class ReferAFriendView(context: Context, navController: NavController) : FrameLayout(context) {

    private val binding = ReferFriendBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Since nothing here can fail, the corrupt layout is always hidden.
        ViewVisibility.hide(binding.layoutCorrupt.root)
        // The listener sits on card, so a tap anywhere on it navigates.
        binding.card.setOnClickListener {
            NavigationDebouncer.navigateSafely(navController, AppDirections.myReferrals())
        }
    }
}
