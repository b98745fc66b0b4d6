/*
 * Exercises the trunk preview: removing and restoring items, confirming for stylist review or to
 * ship, add-on picks and their limit, style swaps, a German locale, and declining the trunk. The
 * host is restarted before each test because the tests change the trunk it holds. Screens are
 * reached through preview, and rows are found through list, rowAt and item. These helpers scroll
 * before reading, because RecyclerView binds only rows that are laid out. After each action the
 * test reads the trunk back through serverTrunk, so the assertions compare the screen with what
 * the server stored.
 */
package com.dalvobex.member

import android.graphics.Rect
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalvobex.member.data.model.feedback.BraveViaDecision
import com.dalvobex.member.data.model.trunk.Trunk
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.ui.MainActivity
import app.databinding.NavigationMenuBinding
import app.trunks.TrunksFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.dialogs.DecisionDialog
import org.junit.Before
import org.robolectric.shadows.ShadowDialog
import org.junit.Test

/** The trunk preview's jobs for a member whose trunk is open, against the stand-in server. */
class TrunkPreviewTest : StartJobsTest() {
    /**
     * Taken from the current object graph at each use, so after restart it is the new graph's
     * MembersApi.
     */
    private val api: MembersApi get() = DalvoBexApplication.appComponent.get(MembersApi::class.java)

    /** Each test starts from the seeded trunk: a new stand-in server. */
    @Before
    fun freshServer() {
        // Stopping and starting the host restores the seeded trunk, so one test's removals,
        // add-ons or state changes do not reach the next test.
        stopHost()
        startHost()
    }

    /** Morgan's open trunk, as the server now holds it. */
    private fun serverTrunk(): Trunk = runBlocking { api.getTrunk(660801, true, false).trunks!!.first() }

    /**
     * Signs in, then opens the preview through the home card's primary action.
     */
    private fun preview(): MainActivity = launch().get().apply {
        lookUp("morgan.ellis@example.com")
        type(0, "Preview2024!")
        click(R.id.confirmButton)
        assertEquals(R.id.dashboard_fragment, screen())
        click(R.id.btnPrimaryActionButton)
        assertEquals(R.id.trunk_preview_fragment, screen())
        idle(100)
    }

    /**
     * The container holds the navigation host; its child manager's primary navigation fragment is
     * the screen now shown.
     */
    private fun MainActivity.fragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Returns the view itself if it is a RecyclerView, otherwise the first one found depth-first,
     * or null.
     */
    private fun View.recycler(): RecyclerView? =
        this as? RecyclerView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).recycler() } }

    /**
     * Collects the text of every TextView under the view in depth-first order, so a price can be
     * looked for anywhere on a screen.
     */
    private fun View.texts(): List<String> = (this as? TextView)?.let { listOf(it.text.toString()) }
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } } ?: emptyList()

    /**
     * The first RecyclerView in the current screen's view, which on the preview and picks screens
     * is the main list.
     */
    private fun MainActivity.list(): RecyclerView = fragment().requireView().recycler()!!

    /** The row at this position of a list, scrolled into view as a member scrolls to it. */
    private fun RecyclerView.rowAt(position: Int): View {
        // scrollToPosition only asks for a scroll; idle lets layout bind the row, since
        // findViewHolderForAdapterPosition is null for rows that are not laid out.
        scrollToPosition(position); idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A view of the n-th trunk item's row (rows 0 and 1 are the header and the item count). */
    private fun <T : View> MainActivity.item(n: Int, id: Int): T = list().rowAt(2 + n).findViewById<T>(id)!!

    /**
     * The decision from the server's preview feedback for one cart item, or null when there is no
     * feedback for it.
     */
    private fun decisionOf(itemId: Long): BraveViaDecision? =
        serverTrunk().previewFeedback?.productFeedbacks?.firstOrNull { it.shoppingCartItemId == itemId }?.decision

    @Test
    fun `a member previews her trunk, removes an item and restores it`() {
        val activity = preview()
        // Three trunk items plus four other rows: the header and item count before the items, and
        // the ship-only and cancel rows after them, reached as item 3 and item 4.
        assertEquals(3 + 4, activity.list().adapter!!.itemCount)
        assertEquals("Wrap Dress", activity.item<TextView>(0, R.id.braveViaName).text.toString())

        // Remove the first item: the reason screen, then save.
        activity.item<View>(0, R.id.btn_remove).performClick(); idle(60)
        // Removing opens the feedback screen. Saving returns to the preview, stores a do-not-send
        // decision for the item, and puts an undo button on its row.
        assertEquals(R.id.feedback_fragment, activity.screen())
        activity.click(R.id.btnSave); idle(60)
        assertEquals(R.id.trunk_preview_fragment, activity.screen())
        assertEquals(BraveViaDecision.DONT_SEND, decisionOf(990801))
        assertTrue(activity.item<View>(0, R.id.btnUndo).isShown)

        // Undo puts it back in the trunk.
        activity.item<View>(0, R.id.btnUndo).performClick(); idle(60)
        // Undo stores the send decision again without leaving the preview.
        assertEquals(BraveViaDecision.SEND, decisionOf(990801))
        assertTrue(activity.item<View>(0, R.id.btn_remove).isShown)
    }

    @Test
    fun `a member confirms her preview for the stylist's review with her address and card`() {
        val activity = preview()
        // The preview's confirm leads to the picks screen, whose confirm leads to the summary with
        // address, card and total.
        activity.click(R.id.previewConfirmButton); idle(60)
        assertEquals(R.id.your_picks_fragment, activity.screen())
        activity.click(R.id.picksConfirmButton); idle(60)
        assertEquals(R.id.confirm_preview_fragment, activity.screen())
        assertEquals("875 N Michigan Ave", activity.findViewById<TextView>(R.id.addressLine1TextView)!!.text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.cardNumberTextView)!!.text.contains("4242"))
        assertEquals("$25", activity.findViewById<TextView>(R.id.totalPrice)!!.text.toString())

        // With ship-only not chosen, the button offers stylist review; the ship-only test sees a
        // different label.
        assertEquals("Confirm for stylist review", activity.findViewById<TextView>(R.id.confirmButton)!!.text.toString())

        activity.click(R.id.confirmButton); idle(60)
        val trunk = serverTrunk()
        // Confirming moves the trunk to the stylist-review state on the server.
        assertEquals("in_stylist_review", trunk.trunkState?.jsonValue)

        // The Home card's call to action and, on the Trunks tab, the current trunk open its page,
        // which the server shows with the web view's cookies.
        val dashboard = restart()
        dashboard.click(R.id.btnPrimaryActionButton); idle()
        assertEquals("http://localhost:8089/trunks/660801", shadowOf(dashboard.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        dashboard.onBackPressedDispatcher.onBackPressed(); idle()
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.trunks_fragment; idle()
        // The Trunks tab's view is bound with NavigationMenuBinding, and its first navigation view
        // opens the current trunk.
        DataBindingUtil.getBinding<NavigationMenuBinding>(dashboard.fragment().childFragmentManager.fragments.first { it is TrunksFragment }.requireView())!!
            .firstNavigationView.performClick(); idle()
        val page = shadowOf(dashboard.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
        assertEquals("http://localhost:8089/trunks/660801", page)
        // The page is fetched with the cookies the web view holds for that URL, as the server
        // shows the trunk page only with them.
        val html = (URL(page).openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Cookie", CookieManager.getInstance().getCookie(page)) }.inputStream.reader().readText()
        // The HTML is passed as the failure message, so a wrong page is printed if the check
        // fails.
        assertTrue(html, html.contains("Trunk 660801") && html.contains("in_stylist_review"))
    }

    @Test
    fun `a member who ships only her picks confirms to ship now`() {
        val activity = preview()
        // The row below the items: ship only what is in the trunk.
        activity.item<View>(3, R.id.radioShipOnly).performClick(); idle()
        // With ship-only chosen, the same two confirms lead to the summary, whose button now ships
        // at once; the server then moves the trunk to fulfillment.
        activity.click(R.id.previewConfirmButton); idle(60)
        activity.click(R.id.picksConfirmButton); idle(60)
        assertEquals(R.id.confirm_preview_fragment, activity.screen())
        assertEquals("Confirm and ship now", activity.findViewById<TextView>(R.id.confirmButton)!!.text.toString())

        activity.click(R.id.confirmButton); idle(60)
        assertEquals("fulfillment", serverTrunk().trunkState?.jsonValue)
    }

    /** The product ids of the trunk's items on the server, the add-ons after the stylist's picks. */
    private fun serverItems(): List<String?> = serverTrunk().trunkItems!!.map { it.product?.id }

    /** The add/in-trunk buttons of the add-on picks, category by category. */
    private fun MainActivity.addonButtons(): List<TextView> = addonRows().let { rows ->
        object : AbstractList<TextView>() {
            // The list is live: each get finds the row again, so a button is read after any
            // rebinding a click caused. Its size is fixed by the rows counted when addonButtons
            // was called.
            override val size get() = rows.size
            override fun get(index: Int): TextView = rows[index].findViewById(R.id.addonActionBtn)!!
        }
    }

    /**
     * The add-on rows of the picks, category by category (list rows after the header): the n-th is
     * scrolled into view when it is read, in the picks list and in its category's horizontal list.
     */
    private fun MainActivity.addonRows(): List<View> {
        // The category counts are read once, when addonRows is called. Every list row after the
        // header holds a horizontal list, and that list's adapter count is the category's number
        // of add-ons.
        val categories = (1 until list().adapter!!.itemCount).map { i -> i to list().rowAt(i).findViewById<RecyclerView>(R.id.childRecyclerView)!!.adapter!!.itemCount }
        // Flattens the categories into (row, place) pairs. With three add-ons in row 1 and two in
        // row 2 the pairs are (1,0), (1,1), (1,2), (2,0), (2,1), so index 3 is the first add-on of
        // the second category.
        val places = categories.flatMap { (i, count) -> (0 until count).map { j -> i to j } }
        return object : AbstractList<View>() {
            override val size get() = places.size
            /**
             * Each read scrolls the outer list to the category row, then that row's horizontal
             * list to the add-on, and returns the bound row.
             */
            override fun get(index: Int): View = places[index].let { (i, j) -> list().rowAt(i).findViewById<RecyclerView>(R.id.childRecyclerView)!!.rowAt(j) }
        }
    }

    @Test
    fun `a member adds add-ons up to the limit, is refused one more and removes one`() {
        val activity = preview()
        activity.click(R.id.previewConfirmButton); idle(60)
        assertEquals(R.id.your_picks_fragment, activity.screen())
        val stylistPicks = serverItems()
        // Five add-ons across the two categories.
        assertEquals(5, activity.addonButtons().size)

        // Finishing Touches: belt, scarf, earrings (sold out); Everyday Extras: socks, tote.
        for (n in listOf(0, 1, 3)) {
            activity.addonButtons()[n].performClick(); idle(60)
            assertEquals("In Trunk", activity.addonButtons()[n].text.toString().trim())
        }
        // The three added ids follow the stylist's picks on the server.
        assertEquals(stylistPicks + listOf("330002", "330004", "330001"), serverItems())

        // A fourth is refused in the app: the limit dialog, and nothing reaches the server.
        activity.addonButtons()[4].performClick(); idle(60)
        // Three add-ons is the limit. The fourth opens DecisionDialog with the full-trunk title,
        // and the dialog's list shows three rows.
        val dialog = ShadowDialog.getLatestDialog() as DecisionDialog
        assertTrue(dialog.isShowing)
        assertEquals("Your Trunk is full", dialog.title)
        assertEquals(3, dialog.window!!.decorView.recycler()!!.childCount)
        // The refused add-on did not reach the server.
        assertEquals(stylistPicks + listOf("330002", "330004", "330001"), serverItems())
        dialog.dismiss(); idle()

        // Removing one frees its place; the sold-out earrings are still refused, the picks kept.
        activity.addonButtons()[1].performClick(); idle(60)
        assertEquals("Add", activity.addonButtons()[1].text.toString().trim())
        assertEquals(stylistPicks + listOf("330002", "330001"), serverItems())
        // Index 2 is sold out: tapping it while a place is free adds nothing, on screen or on the
        // server.
        activity.addonButtons()[2].performClick(); idle(60)
        assertEquals(listOf("In Trunk", "Add", "Add", "In Trunk", "Add"), activity.addonButtons().map { it.text.toString().trim() })
        assertEquals(stylistPicks + listOf("330002", "330001"), serverItems())
    }

    /** Opens the add-on details of the n-th add-on of the picks. */
    private fun MainActivity.openAddon(n: Int) {
        // Each call counts the categories again and scrolls the n-th add-on into view before
        // tapping its info control.
        addonRows()[n].findViewById<View>(R.id.addonInfo)!!.performClick(); idle(80)
        assertEquals(R.id.addon_details_fragment, screen())
    }

    @Test
    fun `add-on details add the chosen add-on and hold the limit with the picks carried over`() {
        val activity = preview()
        activity.click(R.id.previewConfirmButton); idle(60)
        val stylistPicks = serverItems()

        // The scarf from its details screen: its name and price, then Add.
        activity.openAddon(1)
        // Adding from the details screen returns to the picks, where that add-on now shows In
        // Trunk.
        activity.click(R.id.btnAddAddon); idle(80)
        assertEquals(R.id.your_picks_fragment, activity.screen())
        assertEquals(stylistPicks + listOf("330004"), serverItems())
        assertEquals("In Trunk", activity.addonButtons()[1].text.toString().trim())

        // The belt in S, then in M: the size dropdown shows the size chosen and closes, and M is what is added.
        activity.openAddon(0)
        // For each size, the dropdown opens a dialog and the row at that index is tapped. The
        // dialog must then close and the dropdown must show the size; the last choice, M, is the
        // one added.
        for ((row, size) in listOf(0 to "S", 1 to "M")) {
            activity.click(R.id.productSizeDropdown)
            val sizes = ShadowDialog.getLatestDialog()
            sizes.window!!.decorView.recycler()!!.findViewHolderForAdapterPosition(row)!!.itemView.performClick(); idle()
            assertFalse(sizes.isShowing)
            assertEquals(size, activity.findViewById<View>(R.id.productSizeDropdown)!!.findViewById<TextView>(R.id.tc_spinner_text)!!.text.toString())
        }
        activity.click(R.id.btnAddAddon); idle(80)
        // Index 3 is added from the picks list, making three add-ons.
        activity.addonButtons()[3].performClick(); idle(60)
        assertEquals(stylistPicks + listOf("330004", "330003", "330001"), serverItems())

        // With three picks the details screen refuses a fourth: back to the picks and the limit dialog.
        activity.openAddon(4)
        // The details screen refuses a fourth add-on by going back to the picks and showing the
        // full-trunk dialog, and the server's list stays as it was.
        activity.click(R.id.btnAddAddon); idle(80)
        assertEquals(R.id.your_picks_fragment, activity.screen())
        assertEquals("Your Trunk is full", (ShadowDialog.getLatestDialog() as DecisionDialog).title)
        assertEquals(stylistPicks + listOf("330004", "330003", "330001"), serverItems())
    }

    /** The n-th row of a list in the current screen's scroll view, scrolled into view. */
    private fun MainActivity.rowOf(listId: Int, n: Int): View = findViewById<RecyclerView>(listId)!!.findViewHolderForAdapterPosition(n)!!.itemView.also { row ->
        var scroll = row.parent
        // Climbs from the row to the nearest NestedScrollView ancestor, so the list must sit
        // inside one.
        while (scroll !is NestedScrollView) scroll = scroll.parent
        // The row's rectangle in the scroll view's coordinates gives the offset to scroll to,
        // bringing the row into view.
        val place = Rect().also { row.getDrawingRect(it); scroll.offsetDescendantRectToMyCoords(row, it) }
        scroll.scrollTo(0, place.top); idle()
    }

    @Test
    fun `a member swaps an item for one of its style swaps`() {
        val activity = preview()
        // Index 2 is the third trunk item on the server before the swap.
        assertEquals("320009", serverItems()[2])

        // The silk blouse's details, with its style swaps; the first swap's details, then swap.
        activity.item<View>(2, R.id.btn_swap).performClick(); idle(80)
        assertEquals(R.id.preview_product_details_fragment, activity.screen())
        // The price is looked for among all the screen's texts rather than in one known view.
        assertTrue(activity.fragment().requireView().texts().contains("$138.00"))
        val swap = activity.rowOf(R.id.styleSwapsRecyclerView, 0)
        assertEquals("Willow Row", swap.findViewById<TextView>(R.id.itemVendorName)!!.text.toString())
        swap.performClick(); idle(80)
        assertEquals(R.id.swap_details_fragment, activity.screen())
        assertTrue(activity.fragment().requireView().texts().contains("$58.00"))
        // Swapping returns to the preview, which shows the new item in the third row; on the
        // server the third id changes.
        activity.click(R.id.btnSwapItem); idle(80)

        // Back on the preview, which shows the trunk as the server now holds it.
        assertEquals(R.id.trunk_preview_fragment, activity.screen())
        assertEquals(listOf("320001", "320005", "320010"), serverItems())
        assertEquals("Ribbed Knit Top", activity.item<TextView>(2, R.id.braveViaName).text.toString())
    }

    @Test
    fun `on a phone set to German an item's details still load`() {
        // The default locale is saved and restored in finally, so the German setting does not
        // reach later tests even when an assertion fails.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            val activity = preview()
            activity.item<View>(2, R.id.btn_swap).performClick(); idle(80)
            // Reaching the first style swap's vendor shows that the screen got past its prices
            // under the German locale.
            assertEquals(R.id.preview_product_details_fragment, activity.screen())
            // The style swaps load after the prices.
            assertEquals("Willow Row", activity.rowOf(R.id.styleSwapsRecyclerView, 0).findViewById<TextView>(R.id.itemVendorName)!!.text.toString())
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun `a member declines her trunk with a reason`() {
        val activity = preview()
        // Item 4 is the cancel row after the ship-only row. Its button opens the reasons dialog,
        // where a timing reason is marked and confirmed.
        activity.item<View>(4, R.id.buttonCancelYourTrunk).performClick(); idle()
        val reasons = ShadowDialog.getLatestDialog()
        reasons.findViewById<View>(R.id.welmeTroMarkTiming)!!.performClick()
        reasons.findViewById<View>(R.id.welmeTroDeclineConfirm)!!.performClick(); idle(60)

        val trunk = serverTrunk()
        // The server now holds the trunk as canceled, with one feedback entry.
        assertEquals("canceled", trunk.trunkState?.jsonValue)
        assertEquals(1, trunk.previewFeedback?.feedbacks?.size)
        // Then the choice of when the next trunk comes: with a cadence, she can wait for the next one.
        val choice = ShadowDialog.getLatestDialog()
        // The latest dialog must be a new one, not the reasons dialog, and it must be showing.
        assertTrue(choice !== reasons && choice.isShowing)
        assertEquals("Wait until my next scheduled Trunk", choice.findViewById<TextView>(R.id.btnWaitAndSend)!!.text.toString())
    }
}
