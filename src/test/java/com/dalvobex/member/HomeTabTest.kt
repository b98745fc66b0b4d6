/*
 * Exercises the Home tab and the dashboard around it for members in different trunk states:
 * delivered, scheduled, a featured trunk to request, or one already requested. Each test signs in
 * and expects the dashboard, then reads labels, presses buttons found by their text, and checks
 * the screen reached and what the server's trunk schedule holds. A private helper requests a
 * featured trunk for members missing a shipping address or a card and confirms the refusal dialog,
 * which decides where the member is sent.
 */
package com.dalvobex.member

import account.AccountFragment
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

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
        // Matches only shown buttons, so a hidden button with the same label is skipped; returns
        // the first match depth-first, and the !! fails if there is none.
        fun find(v: View): View? = if (v is Button && v.text.toString() == text && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(findViewById(R.id.fragment_container)!!)!!
    }

    /** The list row that shows [text]. */
    private fun MainActivity.row(text: String): View {
        // Matches the first TextView whose text equals [text] exactly.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row = find(findViewById(R.id.fragment_container)!!)!!
        // Climbs from the text to the view whose parent is the RecyclerView, the row that takes
        // the click; the text must lie inside a list row.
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
        // Under the items' photos, the link to them.
        assertEquals("View 2 items", activity.text(R.id.tvViewCurrentTrunkItems))
        assertTrue(activity.findViewById<View>(R.id.tvViewCurrentTrunkItems)!!.isShown)
    }

    @Test
    fun `each bottom tab opens its screen, in menu order`() {
        val activity = signedIn("alex.morgan@example.com", "Trunk2024!")
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNav)!!
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)!!
        // The dashboard is the navigation host's primary fragment, and the pager's fragments are
        // its children.
        val dashboard = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .childFragmentManager.primaryNavigationFragment!!
        // Listed in the bottom menu's order, ending with Home.
        listOf(
            R.id.my_style_fragment to MyStyleFragment::class.java, R.id.trunks_fragment to TrunksFragment::class.java,
            R.id.messages_fragment to MessagesFragment::class.java, R.id.account_fragment to AccountFragment::class.java,
            R.id.home_fragment to HomepageFragment::class.java
        ).forEachIndexed { i, (tab, screen) ->
            nav.selectedItemId = tab; idle()
            // Home is page 0, so menu entry i opens page i + 1 modulo 5: My Style is 1, Messages
            // 3, and Home wraps to 0.
            assertEquals((i + 1) % 5, pager.currentItem)
            // ViewPager2's fragment adapter tags each page's fragment "f" plus its item id, here
            // its position.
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
        // After the cancel the schedule has no trunk id.
        assertNull(runBlocking { api.getTrunkSchedule() }.scheduledTrunk?.id)
        // The card is reloaded: no trunk is scheduled any more.
        assertEquals("Get your first Trunk", activity.text(R.id.tvHeader))
        // Its call to action opens the first-trunk page of the stand-in server.
        activity.click(R.id.btnPrimaryActionButton)
        // The call to action loads a web view, and the shadow records the URL it loaded last.
        val page = shadowOf(activity.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
        assertEquals(app.getString(R.string.https_domain) + "get-a-trunk", page)
        // Fetches the page itself, so this also checks that the server serves it.
        assertTrue(URL(page).readText().contains("Get a Trunk"))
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
        // Both rows are tapped on the form before it is applied.
        activity.row("Outerwear").performClick()
        // The first apply confirms the categories; the notes field is filled after it, and the
        // second apply sends the request.
        activity.click(R.id.applyButton)
        activity.findViewById<EditText>(R.id.brineNiaNotesEditText)!!.setText("For a trip to the coast")
        activity.click(R.id.applyButton)
        assertEquals(R.id.dashboard_fragment, activity.screen())
        val request = runBlocking { api.getTrunkSchedule() }.scheduledTrunk!!.trunkRequest!!
        // The request carries the featured collection's id, with the categories in the order they
        // were picked.
        assertEquals(301, request.collectionId)
        assertEquals(listOf("Denim", "Outerwear"), request.needs!!.map { it.name })
        assertEquals("For a trip to the coast", request.notes)
    }

    @Test
    fun `a featured-trunk lead edits the scheduled request from the home tab`() {
        val activity = signedIn("casey.ortiz@example.com", "Schedule2024!")
        // The card shows a second time, after the form and back, and still offers the edit.
        activity.button("Edit this Trunk").performClick(); idle()
        // Going up and pressing the button again checks that the card still offers the edit when
        // it is shown a second time.
        activity.navController!!.navigateUp(); idle()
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
    fun `a women's featured trunk page shows its icon block`() {
        val activity = signedIn("avery.lane@example.com", "Chat2024!")
        activity.click(R.id.tvFeatureTrunkLink)
        assertEquals("What's inside", activity.text(R.id.iconBlockTitle))
        val icons = activity.findViewById<RecyclerView>(R.id.iconBlockRecyclerView)!!
        icons.scrollToPosition(1); idle()
        assertEquals("Sandals", icons.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.text)!!.text.toString())
    }

    /** Requests the carousel's featured trunk with one category, then takes the "Oops!" dialog's OK. */
    private fun featuredTrunkRequestRefused(email: String, password: String): MainActivity = signedIn(email, password).apply {
        // Opens the featured trunk from the carousel, picks Denim, and applies twice without a
        // note.
        click(R.id.tvFeatureTrunkLink)
        button("Get the Trunk").performClick(); idle()
        row("Denim").performClick()
        click(R.id.applyButton)
        click(R.id.applyButton)
        assertEquals(R.id.request_form_fragment, screen())
        // The refused request leaves the form open with a dialog, and its primary button leads the
        // member on.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tcDialogPrimaryButton)!!.performClick(); idle()
    }

    @Test
    fun `a featured-trunk request without a shipping address sends the member to add one`() {
        // A member with no shipping address is sent to add one.
        assertEquals(R.id.add_address_fragment, featuredTrunkRequestRefused("drew.park@example.com", "Cancel2024!").screen())
    }

    @Test
    fun `a featured-trunk request without a saved card sends the member to add one`() {
        // quinn.hayes has an address and no card.
        assertEquals(R.id.payment_fragment, featuredTrunkRequestRefused("quinn.hayes@example.com", "Returns2024!").screen())
    }
}
