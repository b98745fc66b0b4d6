package com.dalvobex.member

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Home tab's jobs for a signed-in member, against the stand-in server. */
class HomeTabTest : StartJobsTest() {
    @Test
    fun `the home tab shows the member's trunk status from the server`() {
        val activity = launch().get().apply {
            lookUp("alex.morgan@example.com")
            type(0, "Trunk2024!")
            click(R.id.confirmButton)
        }
        assertEquals(R.id.dashboard_fragment, activity.screen())
        // The member's latest trunk is delivered: the card of that state, with its call to action.
        assertEquals("Your Trunk has arrived", activity.findViewById<TextView>(R.id.tvHeader)!!.text.toString())
        assertEquals("View your Trunk", activity.findViewById<TextView>(R.id.btnPrimaryActionButton)!!.text.toString())
    }
}
