/*
 * Checks the returns of a checked-out trunk from the home tab: scheduling and cancelling a pickup,
 * switching to a drop-off, and rating the stylist. Each test signs in through returnSummary and
 * works the screens with the StartJobsTest helpers. It then reads the results back through
 * MembersApi with runBlocking, so the assertions see what the server stored, not just what the
 * screen shows.
 */
package com.dalvobex.member

import android.graphics.Rect
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The return jobs of a checked-out trunk, from the home tab, against the stand-in server. */
class ReturnsTest : StartJobsTest() {
    /**
     * Resolved from the app's current object graph on every access, not kept.
     */
    private val api: MembersApi get() = DalvoBexApplication.appComponent.get(MembersApi::class.java)
    /**
     * The sales order whose return and stylist rating are read back from the server.
     */
    private val salesOrder = 770901L

    /** Signed in, on the return summary the home tab's call to action opens. */
    private fun returnSummary(): MainActivity = launch().get().apply {
        lookUp("quinn.hayes@example.com")
        type(0, "Returns2024!")
        click(R.id.confirmButton)
        // The home card's header names the return step, and its primary button opens the return
        // summary.
        assertEquals("How are you sending items back?", findViewById<TextView>(R.id.tvHeader)!!.text.toString())
        click(R.id.btnPrimaryActionButton)
        assertEquals(R.id.change_return_method_fragment, screen())
    }

    @Test
    fun `a pickup is scheduled on an offered date, then the method is changed`() {
        val activity = returnSummary()
        assertEquals("Keeping (1 item)", activity.findViewById<TextView>(R.id.keepingLabel)!!.text.toString())
        // Each list shows its item, the summary scrolled down to the list.
        assertEquals(listOf(1, 1), listOf(R.id.keepingRecycler, R.id.returningRecycler).map { activity.findViewById<RecyclerView>(it)!!.run {
            // Each list sits inside the summary's scroll view. Its rectangle is mapped into the
            // scroll view's coordinates and scrolled to, so its rows get laid out; childCount
            // counts only attached rows.
            val scroll = activity.findViewById<NestedScrollView>(R.id.dataView)!!
            val place = Rect().also { r -> getDrawingRect(r); scroll.offsetDescendantRectToMyCoords(this, r) }
            scroll.scrollTo(0, place.top); idle()
            childCount
        } })
        activity.click(R.id.selectMethodButton)
        activity.click(R.id.fedexPickupMethod)
        activity.click(R.id.submitButton)
        assertEquals(R.id.schedule_pickup_fragment, activity.screen())
        activity.click(R.id.dateView)
        // The second of the dates the server offers.
        activity.findViewById<RecyclerView>(R.id.pickupDateRecycler)!!.getChildAt(1).performClick(); idle()
        // Child 1 is the second date row on screen, and the same index into the server's dates
        // gives the expected day.
        val offered = runBlocking { api.getPickupDates() }.dates[1]
        // A phone number longer than ten digits is cut to ten as it is typed.
        activity.findViewById<EditText>(R.id.phoneNumberEditText)!!.editableText.append("312555019912")
        activity.findViewById<EditText>(R.id.instructionsEditText)!!.setText("Leave it with the doorman")
        activity.click(R.id.submitButton)
        assertEquals(R.id.change_return_method_fragment, activity.screen())
        var pickup = runBlocking { api.getLatestReturn(salesOrder) }.trunkReturn!!
        assertEquals("ups_pickup", pickup.returnMethod)
        // Only the first ten characters of pickupAt are compared with the offered date's string;
        // anything after them is ignored.
        assertEquals(offered.toString(), pickup.pickup!!.pickupAt!!.substring(0, 10))
        // Twelve digits were typed; only the first ten are kept.
        assertEquals("3125550199", pickup.pickup!!.address!!.phone)
        assertEquals("Leave it with the doorman", pickup.pickup!!.comment)

        // The pickup is called off, and the items go back at a UPS store instead.
        activity.click(R.id.cancelPickup)
        // Cancelling the pickup leaves the order with no return on the server, so a method is
        // chosen again.
        assertNull(runBlocking { api.getLatestReturn(salesOrder) }.trunkReturn)
        activity.click(R.id.selectMethodButton)
        activity.click(R.id.fedexDropOffMethod)
        activity.click(R.id.submitButton)
        assertEquals("ups_dropoff", runBlocking { api.getLatestReturn(salesOrder) }.trunkReturn!!.returnMethod)
    }

    @Test
    fun `the member rates the stylist and the server keeps the rating`() {
        val activity = returnSummary()
        // Tapping rating4 saves the rating with no submit step. The server then holds a single
        // rating for the order, with value 4 and the expected employee id.
        activity.click(R.id.rating4)
        val rating = runBlocking { api.getStylistRating(salesOrder) }.stylistRatings!!.single()
        assertEquals(4, rating.rating)
        assertEquals(4409L, rating.employeeId)
    }
}
