/*
 * The test signs a member in, selects the Trunks tab in the bottom navigation, then walks the
 * trunk screens by clicking views and asserting the navigation destination that screen() reports.
 * The shared helpers find the screen as the nav host's primary navigation fragment, read its data
 * binding, locate views depth first, and scroll RecyclerView rows into view before reading them.
 * Every action is followed by idle() before its result is read. Several steps also query the API
 * or the extensions repository taken from the app component, so each check confirms the server's
 * state and not only what the views show.
 */
package com.dalvobex.member

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.NavigationMenuBinding
import app.databinding.RecyclerListBinding
import app.trunks.TrunksFragment
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.Days
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.TrunkExtensionsRepository

/**
 * The Trunks tab, the trunk history and a delivered trunk's screens for a signed-in member, against
 * the stand-in server. alex.morgan has 12 trunks (two pages of history), the newest delivered two
 * days ago and not yet extended; casey.ortiz has a first trunk scheduled; quinn.harper a
 * checked-out trunk whose returns wait for a UPS pickup.
 */
class TrunksTabTest : StartJobsTest() {
    /**
     * The defaults are the account with two pages of history. The final assertion fails the test
     * at sign-in, so a later failure points at the trunk screens and not at the login.
     */
    private fun signedIn(email: String = "alex.morgan@example.com", password: String = "Trunk2024!"): MainActivity = launch().get().apply {
        lookUp(email)
        type(0, password)
        click(R.id.confirmButton)
        assertTrue(members.isSignedIn())
    }

    /**
     * The screen shown is the primary navigation fragment of the container's child fragment
     * manager. Each !! turns a missing fragment into an immediate test failure rather than a later
     * null.
     */
    private fun MainActivity.fragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * T is not checked inside this function. A wrong binding type fails only where the caller uses
     * the result as that type.
     */
    private fun <T : ViewDataBinding> Fragment.binding(): T = DataBindingUtil.getBinding<T>(requireView())!!

    private fun MainActivity.trunksTab(): NavigationMenuBinding {
        // The Trunks tab is a child fragment of the hosted screen and is picked by type. first
        // throws if no TrunksFragment exists.
        findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.trunks_fragment; idle()
        return fragment().childFragmentManager.fragments.first { it is TrunksFragment }.binding()
    }

    /**
     * This gives the first RecyclerView in the current screen's tree, in depth-first order.
     */
    private fun MainActivity.list(): RecyclerView = fragment().requireView().first()

    /**
     * reified lets the type argument supply the Class for find. The !! makes an absent view fail
     * the test.
     */
    private inline fun <reified T : View> View.first(): T = find(T::class.java)!!

    /** The first view of this type in the tree (that passes the test), depth first. */
    private fun <T : View> View.find(type: Class<T>, test: (T) -> Boolean = { true }): T? =
        if (type.isInstance(this) && test(type.cast(this))) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type, test) } }

    /** The row at this position, scrolled into view. */
    private fun RecyclerView.row(position: Int): View {
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder.
        // Scrolling first is what makes a row such as 12, at the end of a 13-item list, reachable.
        scrollToPosition(position); idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The id is searched in this view and its descendants, so a row finds only its own text views.
     */
    private fun View.text(id: Int): String = findViewById<TextView>(id)!!.text.toString()

    /** From the Trunks tab's current-trunk row into the newest trunk, delivered and not checked out. */
    private fun MainActivity.deliveredTrunk(): RecyclerView {
        val tab = trunksTab()
        // These two checks are the precondition that the account has a current trunk: its row
        // shows, and the first-trunk offer is hidden.
        assertEquals(View.VISIBLE, tab.firstNavigationView.visibility)  // current trunk
        assertEquals(View.GONE, tab.firstMenuLayout.visibility)         // not the first-trunk offer
        tab.firstNavigationView.performClick(); idle()
        assertEquals(R.id.trunk_details_fragment, screen())
        return list()
    }

    @Test
    fun `a member whose first trunk is scheduled cancels it from the trunks tab`() {
        val tab = signedIn("casey.ortiz@example.com", "Schedule2024!").trunksTab()
        assertEquals(View.VISIBLE, tab.firstMenuLayout.visibility)   // the first-trunk offer, not the rows
        assertEquals(View.GONE, tab.secondMenuLayout.visibility)
        assertTrue(tab.thirdLabel.text.startsWith("Your next Trunk is scheduled for "))
        assertEquals(View.VISIBLE, tab.secondActionButton.visibility) // reschedule
        assertEquals(View.VISIBLE, tab.firstLabel.visibility)         // cancel

        tab.firstLabel.performClick(); idle()
        // The confirm button is found by its text among the dialog's decor view TextViews. The
        // first match is clicked.
        ShadowDialog.getLatestDialog().window!!.decorView.find(TextView::class.java) { it.text == app.getString(R.string.yes_cancel_it) }!!.performClick(); idle()

        // After the cancel, the server still returns a scheduled-trunk object, but its id is null.
        assertEquals(null, runBlocking { api.getTrunkSchedule() }.scheduledTrunk!!.id)
        assertEquals(app.getString(R.string.get_your_first_trunk), tab.thirdLabel.text.toString())
        assertEquals(View.VISIBLE, tab.firstActionButton.visibility)  // get started
        assertEquals(View.GONE, tab.firstLabel.visibility)
    }

    @Test
    fun `the trunk history shows the member's trunks and scrolling loads the next page`() {
        val activity = signedIn()
        val tab = activity.trunksTab()
        assertEquals(View.GONE, tab.thirdNavigationView.visibility)   // no "request a trunk" while one is current
        tab.fifthNavigationView.performClick(); idle()
        assertEquals(R.id.trunks_overview_fragment, activity.screen())
        val list = activity.list()
        // The scheduled trunk, the first page of ten trunks and the "loading more" row.
        assertEquals(12, list.adapter!!.itemCount)
        assertEquals("Trunk scheduled", list.row(0).text(R.id.statusTextView))
        // The date text must be two word-and-number pairs joined by " - ".
        assertTrue(list.row(0).text(R.id.dateTextView).matches(Regex("\\w+ \\d+ - \\w+ \\d+")))
        val newest = list.row(1)
        assertEquals("Delivered", newest.text(R.id.statusTextView))
        assertTrue(newest.text(R.id.orderNumberTextView).startsWith("Order #770301 | "))
        assertEquals("1420 W Fulton St", newest.text(R.id.extraInfoTextView))
        assertEquals("Canceled", list.row(3).text(R.id.statusTextView))
        // Scrolling to the end fetches the last two trunks; no "loading more" row is left.
        list.scrollBy(0, 5000); idle()
        // 13 items are 1 scheduled row plus 10 and then 2 trunks; the loading row from the earlier
        // count of 12 has gone.
        assertEquals(13, list.adapter!!.itemCount)
        assertTrue(list.row(12).text(R.id.orderNumberTextView).startsWith("Order #770011 | "))
        // A billed trunk's card opens what was kept and returned; the delivered trunk's card its details.
        assertEquals("Purchased", list.row(2).text(R.id.statusTextView))
        list.row(2).performClick(); idle()
        assertEquals(R.id.change_return_method_fragment, activity.screen())
        activity.navController!!.popBackStack(); idle()
        // The list is fetched again because the screen's views are rebuilt after popping back, so
        // the earlier list reference no longer applies.
        activity.list().row(1).performClick(); idle()
        assertEquals(R.id.trunk_details_fragment, activity.screen())
    }

    @Test
    fun `a checked-out trunk's card reprints the return label and reschedules or cancels the pickup`() {
        val activity = signedIn("quinn.harper@example.com", "Return2024!")
        // The helper navigates anew on each call, since a card from an earlier visit belongs to
        // views replaced after leaving the screen.
        fun card(): View {
            activity.trunksTab().fifthNavigationView.performClick(); idle()
            return activity.list().row(0)  // nothing scheduled: no header row
        }
        val card = card()
        assertEquals("Purchased", card.text(R.id.statusTextView))
        assertEquals("Returns", card.text(R.id.statusTextView2))
        assertTrue(card.text(R.id.extraInfoTextView2).let { it.startsWith("Pickup scheduled for\n") && it.endsWith("\n1800 N Clark St") })

        card.findViewById<View>(R.id.extraInfoLinkTextView2A)!!.performClick(); idle()  // reprint the label
        // The click starts an activity with the label's address as its data. Robolectric records
        // that intent, and nextStartedActivity reads it.
        assertEquals("https://labels.example.com/770710.png", shadowOf(activity).nextStartedActivity.dataString)

        assertEquals("Reschedule pickup", card.text(R.id.extraInfoLinkTextView2B))
        card.findViewById<View>(R.id.extraInfoLinkTextView2B)!!.performClick(); idle()
        assertEquals(R.id.schedule_pickup_fragment, activity.screen())
        // Another offered date, at the saved address: once the server takes it, the pickup screen closes.
        activity.click(R.id.dateView)
        activity.findViewById<RecyclerView>(R.id.pickupDateRecycler)!!.getChildAt(1).performClick(); idle()
        activity.click(R.id.locationView)
        val addresses = activity.fragment().binding<RecyclerListBinding>().recyclerView
        // The holder for position 0 is created and bound directly instead of waiting for layout.
        // Clicking its card picks the saved address.
        addresses.adapter!!.run { createViewHolder(addresses, 0).also { bindViewHolder(it, 0) } }.itemView.findViewById<View>(R.id.addressCard)!!.performClick(); idle()
        activity.click(R.id.submitButton)
        assertEquals(R.id.dashboard_fragment, activity.screen())
        val offered = runBlocking { api.getPickupDates() }.dates[1]
        // The first ten characters of pickupAt must equal the offered date's text.
        assertEquals(offered.toString(), runBlocking { api.getLatestReturn(770710) }.trunkReturn!!.pickup!!.pickupAt!!.substring(0, 10))

        // inclusive is false, so the dashboard stays on the stack and becomes the top.
        activity.navController!!.popBackStack(R.id.dashboard_fragment, false); idle()
        card().findViewById<View>(R.id.extraInfoLinkTextView2C)!!.performClick(); idle()  // cancel the pickup: pick another way
        assertEquals(R.id.select_return_method_fragment, activity.screen())
    }

    @Test
    fun `a delivered trunk gets one extension and the server moves its due date`() {
        val activity = signedIn()
        val details = activity.deliveredTrunk()
        assertEquals("Your Trunk has arrived!", details.row(0).text(R.id.itemHeader))
        // Five try-on days minus two since delivery gives 3.
        assertEquals("3 days left", details.row(1).text(R.id.extensionMessage))  // delivered two days ago, five to try on
        assertEquals("2 items", details.row(2).text(R.id.trunkItemsText))
        assertEquals("Oxford Shirt", details.row(3).text(R.id.braveViaName))
        val dueBefore = runBlocking { extensions().fetchTrunkExtensionData() }!!.trunkExtension
        // A null extension means the trunk has not been extended yet.
        assertEquals(null, dueBefore)

        details.row(1).findViewById<View>(R.id.btnMoreTime)!!.performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tcDialogPrimaryButton)!!.performClick(); idle()

        assertEquals("10 days left", details.row(1).text(R.id.extensionMessage))
        assertEquals("Need more time?", details.row(1).text(R.id.btnMoreTime))
        val due = DateTime.parse(runBlocking { extensions().fetchTrunkExtensionData() }!!.trunkExtension!!.extensionDueDate.toString())
        // Both ends are cut to the start of their day, so the hour the test runs cannot shift the
        // count.
        assertEquals(10, Days.daysBetween(DateTime.now().withTimeAtStartOfDay(), due.withTimeAtStartOfDay()).days)
    }

    @Test
    fun `a delivered item's details open and its photos show full screen`() {
        val activity = signedIn()
        // Row 3 is the first item, after the header, countdown and item-count rows.
        activity.deliveredTrunk().row(3).performClick(); idle()  // the first item
        assertEquals(R.id.product_details_fragment, activity.screen())
        val page = activity.fragment().requireView()
        // Matching against all texts makes the check independent of which views hold them and in
        // what order.
        assertTrue(page.texts().containsAll(listOf("Oxford Shirt", "Harbor & Pine", "Color: Light Blue", "Size: M")))

        val photos = page.first<ViewPager2>()
        assertEquals(2, photos.adapter!!.itemCount)
        (photos.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
        assertEquals(R.id.image_carousel_fragment, activity.screen())
        assertEquals(2, activity.fragment().requireView().first<ViewPager2>().adapter!!.itemCount)
    }

    /**
     * The API is looked up from the app component on each access.
     */
    private val api: MembersApi get() = DalvoBexApplication.appComponent.get(MembersApi::class.java)

    private fun extensions(): TrunkExtensionsRepository = DalvoBexApplication.appComponent.get(TrunkExtensionsRepository::class.java)

    /**
     * Collects texts depth first. Buttons extend TextView, so their labels are included too.
     */
    private fun View.texts(): List<String> =
        if (this is TextView) listOf(text.toString()) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } } ?: emptyList()
}
