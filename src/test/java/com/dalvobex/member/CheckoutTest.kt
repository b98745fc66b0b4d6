/*
 * Drives a member's checkout of a delivered trunk end to end through the running app under
 * Robolectric, then checks what the server holds through the app's own API client. Every test
 * signs in, opens the trunk details, and marks the list rows at positions 3 and 4 as kept or
 * returned, each decision passing through the feedback screen and back. The private helpers search
 * the view tree under the fragment container for lists and buttons, so they depend on the order in
 * which views sit in that tree. The server is restarted before each test, so every test starts
 * from the same trunk and no saved card.
 */
package com.dalvobex.member

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.ui.MainActivity
import com.getbouncer.cardscan.ui.CardScanActivity
import com.getbouncer.cardscan.ui.ScannedCard
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Checkout of drew.castillo's delivered trunk (sales order 771901), payment and redemptions, against the stand-in. */
class CheckoutTest : StartJobsTest() {
    /**
     * A getter rather than a stored value, so every call takes the client from the application's
     * component as it stands at that moment.
     */
    private val api: MembersApi get() = DalvoBexApplication.appComponent.get(MembersApi::class.java)

    /** Each test starts from the seeded, delivered trunk: a new stand-in server. */
    @Before
    fun freshServer() {
        // Stopping before starting means the server restarted in the previous test never carries
        // its cards, invoices or decisions over into this one.
        stopHost()
        startHost()
    }

    /**
     * Signs in with the lookup, the password in field 0 and confirm, then takes the home card's
     * primary action; it fails at once unless the trunk details screen is showing.
     */
    private fun trunkDetails(): MainActivity = launch().get().apply {
        lookUp("drew.castillo@example.com")
        type(0, "Checkout2024!")
        click(R.id.confirmButton)
        click(R.id.btnPrimaryActionButton)
        assertEquals(R.id.trunk_details_fragment, screen())
    }

    /**
     * Searches depth-first in pre-order, testing the view itself before its children, so first()
     * on the result is the match nearest the top of the tree.
     */
    private fun find(v: View, test: (View) -> Boolean): List<View> =
        (if (test(v)) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it), test) } } ?: emptyList())

    private fun MainActivity.root(): View = findViewById(R.id.fragment_container)!!

    /** The trunk's list row at this position, scrolled into view. */
    private fun MainActivity.item(position: Int): View {
        // Uses the first RecyclerView under the container, which on the trunk details screen is
        // the trunk's list.
        val list = find(root()) { it is RecyclerView }.first() as RecyclerView
        // A row is only bound once it is on screen, so the list must scroll and settle before the
        // holder lookup, which otherwise returns null and fails the !!.
        list.scrollToPosition(position); idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Decides on the item at this row: its feedback screen opens and is saved as it is. */
    private fun MainActivity.decide(position: Int, button: Int) {
        // The decision button opens the feedback screen, and saving it unchanged returns to the
        // details, so the item's decision is stored without any feedback.
        item(position).findViewById<View>(button)!!.performClick(); idle()
        assertEquals(R.id.feedback_fragment, screen())
        click(R.id.btnSave)
        assertEquals(R.id.trunk_details_fragment, screen())
    }

    /** Keeps the first item, returns the second, then proceeds to checkout. */
    private fun MainActivity.toCheckout() {
        // Rows 3 and 4 are the trunk's two items; in the gift card test the kept one is the $89.50
        // shirt whose price the totals are built on.
        decide(3, R.id.btn_keep)
        decide(4, R.id.btn_return)
        button("Proceed to checkout").performClick(); idle()
        assertEquals(R.id.checkout_fragment, screen())
    }

    /** From checkout, with no saved card: adds this one by hand and picks it for the invoice. */
    private fun MainActivity.addAndChooseCard(number: String) {
        click(R.id.noCardsView)
        click(R.id.fab)
        // Fills the form's fields by index: number, security code, name, expiry and zip code. It
        // then presses the first Button in tree order, which is the form's save button, and
        // expects the card list back.
        listOf(number, "123", "Drew Castillo", "0729", "60654").forEachIndexed { i, text -> type(i, text) }
        (find(root()) { it is Button }.first() as Button).performClick(); idle()
        assertEquals(R.id.payment_fragment, screen())
        (find(root()) { it is RecyclerView }.first() as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
        // Tapping row 0 of the card list, the only card, picks it for the invoice and returns to
        // checkout.
        assertEquals(R.id.checkout_fragment, screen())
    }

    /**
     * single() fails when no visible-text button or more than one matches, so the label must be
     * unique on the screen.
     */
    private fun MainActivity.button(text: String): Button =
        find(root()) { it is Button && it.text.toString() == text }.single() as Button

    private fun MainActivity.texts(): List<String> = find(root()) { it is TextView }.map { (it as TextView).text.toString() }

    @Test
    fun `a member keeps one item, returns one, applies a gift card and pays with a new card`() {
        val activity = trunkDetails()
        activity.toCheckout()
        // No saved card yet: add one from the card list, filled by the scanner.
        activity.click(R.id.noCardsView)
        assertEquals(R.id.payment_fragment, activity.screen())
        activity.click(R.id.fab)
        assertEquals(R.id.add_card_fragment, activity.screen())
        // Set before the scan button is pressed, so the scan activity built below returns this
        // card as its result.
        CardScanActivity.card = ScannedCard("4111111111111111", "07", "2029", "Drew Castillo", "123")
        activity.click(R.id.scanButton)
        // The scan button starts the scanner for a result; the shadow hands back that intent
        // without running it.
        val scan = shadowOf(activity).nextStartedActivityForResult
        // Builds the scanner from the very intent the app sent, so the result it sets is the one
        // the app expects.
        val scanner = Robolectric.buildActivity(CardScanActivity::class.java, scan.intent).setup().get()
        // Feeds the scanner's result back to the activity as RESULT_OK, as if the member had
        // finished the scan.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).resultIntent); idle()
        // The scanned card carries no zip code, so it is typed before saving.
        activity.findViewById<com.dalvobex.member.util.view.TCEditText>(R.id.zipCodeEditText)!!.editText.setText("60654")
        (find(activity.root()) { it is Button }.first() as Button).performClick(); idle()
        assertEquals(R.id.payment_fragment, activity.screen())
        // single() also checks that exactly one card was saved, not a duplicate.
        val card = runBlocking { api.getCreditCards() }.creditCards!!.single()
        assertEquals("1111", card.last4)
        // Choosing it sets it on the invoice and returns to checkout.
        (find(activity.root()) { it is RecyclerView }.first() as RecyclerView).let { it.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        idle()
        assertEquals(R.id.checkout_fragment, activity.screen())
        // Picking the card sets it on the invoice of sales order 771901 on the server, not only on
        // screen.
        assertEquals(card.id, runBlocking { api.getOrderInvoice(771901) }.orderInvoice!!.creditCardId)
        // A $20 gift card: the kept shirt ($89.50) plus 10% tax leaves $78.45 for the card.
        activity.click(R.id.giftCardView)
        assertEquals(R.id.redemption_form_fragment, activity.screen())
        activity.type(0, "6006491234567890")
        activity.type(1, "12345678")
        activity.click(R.id.applyButton)
        assertEquals(R.id.checkout_fragment, activity.screen())
        // Worked: 89.50 plus 10% tax is 98.45, and 98.45 minus the 20.00 gift card is 78.45; the
        // message of the assertion lists all the screen's texts when it fails.
        assertTrue(activity.texts().toString(), "78.45" in activity.texts() && "Gift card applied: 20.00" in activity.texts())
        activity.click(R.id.purchaseButton)
        assertEquals(R.id.select_return_method_fragment, activity.screen())
        val trunk = runBlocking { api.getTrunk(661901, true, false) }.trunks!!.single()
        assertTrue(trunk.checkedOut == true)
        // Statuses come in item order: the kept row is paid and the returned row is returned.
        assertEquals(listOf("paid", "returned"), trunk.trunkItems!!.map { it.invoice!!.status })
    }

    @Test
    fun `a member returning both items chooses a card with no error and starts her return`() {
        val activity = trunkDetails()
        activity.decide(3, R.id.btn_return)
        activity.decide(4, R.id.btn_return)
        activity.button("Return all items").performClick(); idle()
        assertEquals(R.id.checkout_fragment, activity.screen())
        activity.addAndChooseCard("4111111111111111")
        // Choosing a card when nothing is kept must not show the generic error toast.
        assertFalse(ShadowToast.showedToast("Something went wrong"))
        activity.click(R.id.purchaseButton)
        assertEquals(R.id.select_return_method_fragment, activity.screen())
        assertEquals(listOf("returned", "returned"), runBlocking { api.getTrunk(661901, true, false) }.trunks!!.single().trunkItems!!.map { it.invoice!!.status })
    }

    @Test
    fun `an invalid card number and an empty access code are refused with the app's messages`() {
        val activity = trunkDetails()
        activity.toCheckout()
        activity.click(R.id.noCardsView)
        activity.click(R.id.fab)
        // A number that fails Vantiv's check digit (871): the form says so and nothing is saved.
        listOf("4111111111111112", "123", "Drew Castillo", "0729", "60654").forEachIndexed { i, text -> activity.type(i, text) }
        (find(activity.root()) { it is Button }.first() as Button).performClick(); idle()
        // Staying on the add card screen shows the save was refused.
        assertEquals(R.id.add_card_fragment, activity.screen())
        assertEquals("Please enter a valid card number.", activity.fields()[0].inputLayout.error.toString())
        // orEmpty covers a response with no card list at all.
        assertTrue(runBlocking { api.getCreditCards() }.creditCards.orEmpty().isEmpty())
        // inclusive is false, so checkout itself stays and becomes the current screen again.
        activity.navController!!.popBackStack(R.id.checkout_fragment, false); idle()
        // A gift card number without its access code.
        activity.click(R.id.giftCardView)
        activity.type(0, "6006491234567890")
        activity.click(R.id.applyButton)
        // Without the access code the form is not submitted and stays open.
        assertEquals(R.id.redemption_form_fragment, activity.screen())
        assertEquals("Please enter an access code.", activity.fields()[1].inputLayout.error.toString())
    }

    @Test
    fun `a declined card shows the payment failure and the trunk stays open`() {
        val activity = trunkDetails()
        activity.toCheckout()
        activity.addAndChooseCard("4000000000000002")
        activity.click(R.id.purchaseButton)
        // The failed payment leaves the member on checkout with a dialog rather than moving on to
        // the return method.
        assertEquals(R.id.checkout_fragment, activity.screen())
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue("Payment failure" in find(dialog.window!!.decorView) { it is TextView }.map { (it as TextView).text.toString() })
        assertEquals(false, runBlocking { api.getTrunk(661901, true, false) }.trunks!!.single().checkedOut)
    }

    @Test
    fun `a promotion code is checked as one and the server's discount reaches the summary`() {
        val activity = trunkDetails()
        activity.toCheckout()
        activity.click(R.id.promotionsView)
        assertEquals(R.id.redemption_form_fragment, activity.screen())
        val promo = activity.fields().single()
        // Each code gets its own message while the form stays open; the same field is reused for
        // every try.
        listOf("SP-1" to "Please check the promotion code.", "WINTER50" to "This promotion code isn't valid.").forEach { (code, message) ->
            promo.editText.setText(code)
            activity.click(R.id.applyButton)
            assertEquals(R.id.redemption_form_fragment, activity.screen())
            assertEquals(message, promo.inputLayout.error.toString())
        }
        promo.editText.setText("spring10")
        activity.click(R.id.applyButton)
        assertEquals(R.id.checkout_fragment, activity.screen())
        // 10% off the kept $89.50 shirt, then 10% tax: $88.60.
        assertTrue(activity.texts().toString(), "-8.95" in activity.texts() && "88.60" in activity.texts())
    }

    @Test
    fun `an employee discount is looked up by the server and needs a store card`() {
        val activity = trunkDetails()
        activity.toCheckout()
        activity.addAndChooseCard("4111111111111111")
        // "employee" as a promotion code opens the employee-number field.
        activity.click(R.id.promotionsView)
        activity.fields().single().editText.setText("employee")
        activity.click(R.id.applyButton)
        val employee = activity.fields().single()
        // Each employee number gets its own error, and the form stays open both times.
        listOf("E0000" to "We couldn't find that employee number.", "E1901" to "The employee discount needs a store card on file.").forEach { (number, message) ->
            employee.editText.setText(number)
            activity.click(R.id.applyButton)
            assertEquals(R.id.redemption_form_fragment, activity.screen())
            assertEquals(message, employee.inputLayout.error.toString())
        }
    }
}
