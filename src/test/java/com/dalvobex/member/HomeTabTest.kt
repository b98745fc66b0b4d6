package com.dalvobex.member

import account.AccountFragment
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.dashboard2.HomepageFragment
import app.trunks.TrunksFragment
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.ui.MainActivity
import ui.mystyle.MyStyleFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import messages.MessagesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The Home tab's jobs for a signed-in member, against the stand-in server. */
class HomeTabTest : StartJobsTest() {
    private val api: MembersApi get() = DalvoBexApplication.appComponent.get(MembersApi::class.java)

    private fun signedIn(email: String, password: String): MainActivity = launch().get().apply {
        lookUp(email)
        type(0, password)
        click(R.id.confirmButton)
        assertEquals(R.id.dashboard_fragment, screen())
    }

    private fun MainActivity.button(text: String): View {
        fun find(v: View): View? = if (v is Button && v.text.toString() == text && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(findViewById(R.id.fragment_container)!!)!!
    }

    /** The list row that shows [text]. */
    private fun MainActivity.row(text: String): View {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row = find(findViewById(R.id.fragment_container)!!)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun `the home tab shows the member's trunk status from the server`() {
        val activity = signedIn("alex.morgan@example.com", "Trunk2024!")
        // The member's latest trunk is delivered: the card of that state, with its call to action.
        assertEquals("Your Trunk has arrived", activity.text(R.id.tvHeader))
        assertEquals("View your Trunk", activity.text(R.id.btnPrimaryActionButton))
    }

    @Test
    fun `each bottom tab opens its screen, in menu order`() {
        val activity = signedIn("alex.morgan@example.com", "Trunk2024!")
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)!!
        val dashboard = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .childFragmentManager.primaryNavigationFragment!!
        listOf(
            R.id.my_style_fragment to MyStyleFragment::class.java, R.id.trunks_fragment to TrunksFragment::class.java,
            R.id.messages_fragment to MessagesFragment::class.java, R.id.account_fragment to AccountFragment::class.java,
            R.id.home_fragment to HomepageFragment::class.java
        ).forEachIndexed { i, (tab, screen) ->
            nav.selectedItemId = tab; idle()
            assertEquals((i + 1) % 5, pager.currentItem)
            assertEquals(screen, dashboard.childFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.javaClass)
        }
    }

    @Test
    fun `the delivered trunk's call to action opens its details`() {
        val activity = signedIn("alex.morgan@example.com", "Trunk2024!")
        activity.click(R.id.btnPrimaryActionButton)
        assertEquals(R.id.trunk_details_fragment, activity.screen())
    }

    @Test
    fun `cancelling the scheduled trunk from the home tab cancels it on the server`() {
        val activity = signedIn("drew.park@example.com", "Cancel2024!")
        assertEquals("Your first Trunk is scheduled", activity.text(R.id.tvHeader))
        activity.click(R.id.btnAdditionalActionButton)
        // "Yes, cancel it" is the dialog's secondary button.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tcDialogSecondaryButton)!!.performClick(); idle()
        assertNull(runBlocking { api.getTrunkSchedule() }.scheduledTrunk?.id)
        // The card is reloaded: no trunk is scheduled any more.
        assertEquals("Get your first Trunk", activity.text(R.id.tvHeader))
    }

    @Test
    fun `a featured trunk from the carousel is requested with the chosen categories and notes`() {
        val activity = signedIn("jordan.reyes@example.com", "Featured2024!")
        activity.click(R.id.tvFeatureTrunkLink)
        assertEquals(R.id.brinenia_fragment, activity.screen())
        activity.button("Get the Trunk").performClick(); idle()
        assertEquals(R.id.request_form_fragment, activity.screen())
        // Two of the collection's categories, then a note for the stylist.
        activity.row("Denim").performClick()
        activity.row("Outerwear").performClick()
        activity.click(R.id.applyButton)
        activity.findViewById<EditText>(R.id.brineNiaNotesEditText)!!.setText("For a trip to the coast")
        activity.click(R.id.applyButton)
        assertEquals(R.id.dashboard_fragment, activity.screen())
        val request = runBlocking { api.getTrunkSchedule() }.scheduledTrunk!!.trunkRequest!!
        assertEquals(301, request.collectionId)
        assertEquals(listOf("Denim", "Outerwear"), request.needs!!.map { it.name })
        assertEquals("For a trip to the coast", request.notes)
    }

    @Test
    fun `a featured trunk for women shows what is inside it`() {
        val activity = signedIn("riley.chen@example.com", "Preview2024!")
        activity.click(R.id.tvFeatureTrunkLink)
        assertEquals(R.id.brinenia_fragment, activity.screen())
        assertEquals("What's inside", activity.text(R.id.iconBlockTitle))
    }

    @Test
    fun `a featured-trunk lead edits the scheduled request from the home tab`() {
        val activity = signedIn("casey.ortiz@example.com", "Schedule2024!")
        activity.button("Edit this Trunk").performClick(); idle()
        assertEquals(R.id.request_form_fragment, activity.screen())
        // The form opens on the chosen categories, with the request's notes.
        val notes = activity.findViewById<EditText>(R.id.brineNiaNotesEditText)!!
        assertEquals("For a weekend trip", notes.text.toString())
        notes.setText("For a weekend trip to the mountains")
        activity.click(R.id.saveButton)
        assertEquals(R.id.dashboard_fragment, activity.screen())
        val request = runBlocking { api.getTrunkSchedule() }.scheduledTrunk!!.trunkRequest!!
        assertEquals(listOf("Denim"), request.needs!!.map { it.name })
        assertEquals("For a weekend trip to the mountains", request.notes)
    }

    @Test
    fun `a featured-trunk request without a shipping address sends the member to add one`() {
        val activity = signedIn("drew.park@example.com", "Cancel2024!")
        activity.click(R.id.tvFeatureTrunkLink)
        activity.button("Get the Trunk").performClick(); idle()
        activity.row("Denim").performClick()
        activity.click(R.id.applyButton)
        activity.click(R.id.applyButton)
        assertEquals(R.id.request_form_fragment, activity.screen())
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tcDialogPrimaryButton)!!.performClick(); idle()
        assertEquals(R.id.add_address_fragment, activity.screen())
    }
}
