/*
 * Launches MainActivity with nobody signed in and checks that navigation ends on the welcome
 * screen.
 */
package com.dalvobex.member

import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun `with nobody signed in the start moves on to the welcome screen`() {
        val activity = launch().get()
        assertEquals(R.id.welcome_fragment, activity.navController!!.currentDestination!!.id)
    }
}
