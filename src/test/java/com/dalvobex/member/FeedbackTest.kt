/*
 * Checks the decisions a member makes on a delivered trunk's items, feedback, exchanges and
 * keeping, by driving the screens, then reading back what the server recorded through the app's
 * API client. Every test signs in and opens the trunk details first. Row positions are counted in
 * whichever list is on screen, so the same helper addresses the trunk's items and the rows of the
 * feedback form. The last test calls the availability cache directly with two trunk ids.
 */
package com.dalvobex.member

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.memcache.dashboard.trunks.delivered.TrunkAvailabilityMemCache
import com.dalvobex.member.ui.MainActivity
import repository.TrunkAvailabilityRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Decisions on a delivered trunk's items: feedback and exchanges, against the stand-in server. */
class FeedbackTest : StartJobsTest() {
    private val api: MembersApi get() = DalvoBexApplication.appComponent.get(MembersApi::class.java)

    private fun trunkDetails(): MainActivity = launch().get().apply {
        lookUp("alex.morgan@example.com")
        type(0, "Trunk2024!")
        click(R.id.confirmButton)
        click(R.id.btnPrimaryActionButton)
        assertEquals(R.id.trunk_details_fragment, screen())
    }

    /** The trunk's list row at this position, scrolled into view. */
    private fun MainActivity.item(position: Int): View {
        // Returns the first RecyclerView in depth-first order, or null when the tree has none.
        fun find(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val list = find(findViewById(R.id.fragment_container)!!)!!
        list.scrollToPosition(position); idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun `feedback on a returned item reaches the server`() {
        val activity = trunkDetails()
        activity.item(3).findViewById<View>(R.id.btn_return)!!.performClick(); idle()
        assertEquals(R.id.feedback_fragment, activity.screen())
        // The fit question's "too long", the "too expensive" tag, and a comment.
        activity.item(1).findViewById<View>(R.id.btnDislike)!!.performClick(); idle()
        // On the feedback screen item() addresses that screen's own list: row 1 is the fit
        // question and row 3 holds the tags.
        activity.item(3).findViewById<View>(R.id.actionButton)!!.performClick(); idle()
        activity.item(4).findViewById<EditText>(R.id.feedbackComment)!!.setText("A size shorter would work")
        activity.click(R.id.btnSave)
        assertEquals(R.id.trunk_details_fragment, activity.screen())
        // The decision, tags and comment are read back from the server's trunk rather than from
        // the screen.
        val feedback = runBlocking { api.getTrunk(660301, true, false) }.trunks!!.single().findProductFeedback(990001)!!
        assertEquals(BraveViaDecision.RETURNING, feedback.decision)
        assertEquals(setOf("too_long", "too_expensive"), feedback.feedbacks)
        assertEquals("A size shorter would work", feedback.comment)
    }

    @Test
    fun `the alterations row's link opens the FAQ page`() {
        val activity = trunkDetails()
        activity.item(5)
        activity.clickLink(R.id.trunk_product_alterations_info)
        assertEquals(activity.getString(R.string.url_faq), shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun `another size of an item is reserved in exchange`() {
        val activity = trunkDetails()
        activity.item(4).findViewById<View>(R.id.btn_exchange)!!.performClick(); idle()
        assertEquals(R.id.exchanges_fragment, activity.screen())
        // The chinos in 34x32 instead of 32x32, from the sizes the server has.
        activity.click(R.id.productSizeDropdown)
        // The sizes list is looked up by the dialog's custom view id and, failing that, searched
        // for in the dialog's whole window.
        val sizes = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(android.R.id.custom)
            ?: ShadowDialog.getLatestDialog().window!!.decorView.findRecycler()
        // Position 1 is the 34x32 size.
        sizes.findViewHolderForAdapterPosition(1)!!.itemView.performClick(); idle()
        activity.click(R.id.secondaryButton)
        val feedback = runBlocking { api.getTrunk(660301, true, false) }.trunks!!.single().findProductFeedback(990002)!!
        assertEquals(BraveViaDecision.EXCHANGING, feedback.decision)
        // The chosen size's product id, stored as a string.
        assertEquals("310006", feedback.exchangeProductId)
        // Keeping it after all calls the exchange off: the server holds a kept item with no exchange.
        assertEquals(R.id.trunk_details_fragment, activity.screen())
        activity.item(4).findViewById<View>(R.id.btn_keep)!!.performClick(); idle()
        activity.click(R.id.btnSave)
        assertEquals(R.id.trunk_details_fragment, activity.screen())
        val kept = runBlocking { api.getTrunk(660301, true, false) }.trunks!!.single().findProductFeedback(990002)!!
        assertEquals(BraveViaDecision.KEEPING, kept.decision)
        assertNull(kept.exchangeProductId)
    }

    @Test
    fun `one trunk's exchange availability is not served for another`() {
        trunkDetails()
        // A new cache built over the app's repository, and asked for both trunks in turn.
        val cache = TrunkAvailabilityMemCache(DalvoBexApplication.appComponent.get(TrunkAvailabilityRepository::class.java))
        runBlocking {
            val delivered = cache.getTrunkAvailability(770301)!!.availability.styles.keys
            val billed = cache.getTrunkAvailability(770201)!!.availability.styles.keys
            // The first trunk's style keys, then a check that the second trunk's answer differs
            // from them.
            assertEquals(setOf("21001", "21002"), delivered)
            assertNotEquals(delivered, billed)
        }
    }

    /**
     * runCatching skips children that are not ViewGroups or contain no list; firstNotNullOf fails
     * if none of them holds one.
     */
    private fun View.findRecycler(): RecyclerView = this as? RecyclerView
        ?: (0 until (this as ViewGroup).childCount).firstNotNullOf { runCatching { getChildAt(it).findRecycler() }.getOrNull() }
}
