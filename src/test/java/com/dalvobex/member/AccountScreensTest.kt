/*
 * Checks under Robolectric that a signed-in member can reach each account, my-style and messages
 * destination, and that a card scan's result fills the add-card form. Each test first signs in
 * through the shared helpers of StartJobsTest. It then drives the activity's NavController
 * directly and calls idle() after every navigation, so fragment transactions settle before the
 * current screen is compared with the expected destination id.
 */
package com.dalvobex.member

import android.app.Activity
import android.os.Bundle
import app.dashboard.AppDirections
import com.dalvobex.member.data.model.CloudinaryImage
import com.dalvobex.member.data.model.items.outfit.Outfit
import com.dalvobex.member.ui.MainActivity
import com.dalvobex.member.ui.dashboard.account.payment.addcard.PaymentType
import com.getbouncer.cardscan.ui.CardScanActivity
import com.getbouncer.cardscan.ui.ScannedCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The account, my-style and messages screens open for a signed-in member. */
class AccountScreensTest : StartJobsTest() {
    /**
     * Signs in with an account the StubServer knows, so each test starts from a member's session.
     * The helpers run in order: the e-mail look-up, the password typed into the first field, then
     * confirm.
     */
    private fun signedIn(): MainActivity = launch().get().apply {
        lookUp("alex.morgan@example.com")
        type(0, "Trunk2024!")
        click(R.id.confirmButton)
    }

    /**
     * Navigates by raw destination id, with optional arguments for destinations that need them.
     * The screen is checked only after idle(), because the fragment change completes on the main
     * looper.
     */
    private fun MainActivity.open(id: Int, args: Bundle? = null) {
        navController!!.navigate(id, args); idle()
        assertEquals(id, screen())
    }

    @Test
    fun `each screen opens`() {
        val activity = signedIn()
        // From the dashboard, as the account, my-style and messages tabs go.
        listOf(
            AppDirections.linkedProfile() to R.id.profile_fragment, AppDirections.nonLinkedProfile() to R.id.edit_profile_fragment,
            AppDirections.shipping() to R.id.shipping_fragment, AppDirections.addAddress() to R.id.add_address_fragment,
            AppDirections.payment(PaymentType.ACCOUNT) to R.id.payment_fragment, AppDirections.myReferrals() to R.id.referral_fragment,
            AppDirections.wardrobe() to R.id.wardrobe_fragment, AppDirections.outfits() to R.id.outfits_fragment,
            AppDirections.styleSwipes() to R.id.style_swipes_fragment,
            AppDirections.photo(CloudinaryImage("http://localhost:8089/p.jpg")) to R.id.photo_fragment
        ).forEach { (directions, id) ->
            activity.navController!!.navigate(directions); idle()
            assertEquals(id, activity.screen())
            // Popping after each check returns to the start, so every direction is navigated from
            // the same screen instead of stacking on the previous one.
            activity.navController!!.popBackStack(); idle()
        }
        // These destinations open with no arguments at all.
        listOf(R.id.add_card_fragment, R.id.email_referral_fragment, R.id.edit_member_created_item_fragment).forEach { activity.open(it) }
        // The outfit details screen gets a parcelable Outfit under the "outfit" key; the two item
        // screens below get string ids instead.
        activity.open(R.id.outfit_details_fragment, Bundle().apply { putParcelable("outfit", Outfit(1, "Weekend")) })
        activity.open(R.id.item_details_fragment, Bundle().apply { putString("styleVariantId", "1") })
        activity.open(R.id.member_created_item_details_fragment, Bundle().apply { putString("itemId", "1") })
        activity.open(R.id.wardrobe_fragment)
        activity.open(R.id.take_photo_fragment, Bundle().apply { putBoolean("isCameraRequested", false) })
    }

    @Test
    fun `a scanned card fills the card form`() {
        val activity = signedIn()
        activity.open(R.id.add_card_fragment)
        // The card is placed on CardScanActivity before the scanner is built below, so the result
        // that scanner sets carries these values.
        CardScanActivity.card = ScannedCard("4111111111111111", "07", "2029", "Alex Morgan", "123")
        activity.click(R.id.scanButton)
        // Robolectric records the activity the scan button asked for instead of starting it. The
        // recorded intent is used both to build the scanner and to deliver its result back.
        val scan = shadowOf(activity).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(CardScanActivity::class.java, scan.intent).setup().get()
        // Hands the scanner's result intent back to the activity as RESULT_OK, as the system would
        // after the scanner finishes.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).resultIntent); idle()
        // Spaces and slashes are stripped so the check ignores the form's formatting. For example,
        // an expiry shown as "07/29" becomes "0729", and a grouped card number becomes its 16
        // digits.
        val fields = activity.fields().map { it.editText.text.toString().replace(" ", "").replace("/", "") }
        // Each expected value is also the assertion message, so a failure names the value that is
        // missing.
        listOf("AlexMorgan", "4111111111111111", "0729", "123").forEach { assertTrue(it, it in fields) }
    }
}
