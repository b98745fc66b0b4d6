/*
 * Robolectric tests of sign-up, driven through MainActivity with StartJobsTest's helpers and
 * checked against members. The first four tests call legacyWelcome before launch to get the
 * reasons, name and create-account screens, whose steps toCreateAccount replays. The last two skip
 * it and reach the OCP form through lookUp. Each step asserts the current destination id, and the
 * end states assert whether a member is signed in.
 */
package com.dalvobex.member

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.flags.FeatureFlagClient
import com.dalvobex.member.data.model.createaccount.ProfileAnswers
import com.dalvobex.member.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountCreationTest : StartJobsTest() {
    /** The experiment shows this visitor the welcome screen without the OCP sign-in (get started / sign in); the answer outlasts the start's cache clearing. */
    fun legacyWelcome() = FeatureFlagClient::class.java.getDeclaredField("cache").run {
        // The field is private and is looked up on FeatureFlagClient itself, so it is opened
        // first. set then needs optimizelyManager to be a FeatureFlagClient.
        isAccessible = true
        set(members.optimizelyManager, object : HashMap<String, Boolean>() {
            // Every clear empties the map and then puts the flag back as false, so one entry is
            // always left. apply { clear() } seeds that entry before the app reads the map.
            override fun clear() { super.clear(); put("ocp_sign_in_sign_up_android", false) }
        }.apply { clear() })
    }

    /** Welcome → get started → reasons → name → create account. */
    fun MainActivity.toCreateAccount(first: String = "Jordan") {
        click(R.id.getStarted)
        click(R.id.checkBoxSaveTimeShopping)
        click(R.id.continueButton)
        type(0, first)
        type(1, "Park")
        click(R.id.submitButton)
    }

    fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** A password rule's line shows the error colour. */
    fun MainActivity.ruleBroken(id: Int) = findViewById<View>(id)!!.findViewById<TextView>(R.id.textView)!!
        .currentTextColor == ContextCompat.getColor(this, R.color.textBoxErrorBorder)

    @Test
    fun `step 1 passes the chosen reasons on`() {
        legacyWelcome()
        val activity = launch().get()
        assertTrue(activity.findViewById<View>(R.id.getStarted)!!.isShown)
        activity.click(R.id.getStarted)
        // Each click is followed by a destination check, so a failure points at the step that did
        // not move on.
        assertEquals(R.id.account_creation_reason_fragment, activity.screen())
        activity.click(R.id.checkBoxSaveTimeShopping)
        activity.click(R.id.checkBoxDiscoverOrElevateMyStyle)
        activity.click(R.id.continueButton)
        assertEquals(R.id.account_creation_name_fragment, activity.screen())
        // The reasons reach the name screen as the "profileAnswers" ProfileAnswers argument of its
        // back stack entry, one value for each box ticked above.
        val answers = activity.navController!!.currentBackStackEntry!!.arguments!!.getParcelable<ProfileAnswers>("profileAnswers")
        assertEquals(listOf("save_time_shopping", "discover_or_elevate_my_style"), answers!!.customerMotivation)
    }

    @Test
    fun `step 2 refuses an empty name`() {
        legacyWelcome()
        val activity = launch().get()
        activity.click(R.id.getStarted)
        // No reason is ticked here, and the flow still reaches the name screen.
        activity.click(R.id.continueButton)
        activity.type(1, "Park")
        activity.click(R.id.submitButton)
        assertEquals(R.id.account_creation_name_fragment, activity.screen())
        // Only field 0, the first name, carries the error, because the last name was filled.
        assertEquals(app.getString(R.string.first_name_required), activity.fields()[0].inputLayout.error)
        activity.type(0, "Jordan")
        activity.click(R.id.submitButton)
        assertEquals(R.id.create_account_fragment, activity.screen())
        assertEquals("Hi Jordan!", activity.text(R.id.welcomeText))
    }

    @Test
    fun `step 3 creates the member and signs in, then the account created screen shows`() {
        legacyWelcome()
        var activity = launch().get()
        activity.toCreateAccount()
        activity.click(R.id.womenRadioButton)
        activity.type(0, "jordan.park@example.com")
        activity.type(1, "Closet77")
        activity.click(R.id.submitButton)
        assertEquals(R.id.account_created_fragment, activity.screen())
        assertTrue(members.isSignedIn())
        // GET me answers only for a member the server holds.
        assertEquals("jordan.park@example.com", members.memberProfile!!.email)
        assertEquals("Jordan", members.memberProfile!!.firstName)
        assertTrue(activity.findViewById<View>(R.id.lets_go_button)!!.isShown)
        // A fresh activity must still find the member signed in, so the session outlives the
        // activity.
        activity = restart()
        assertTrue(members.isSignedIn())
    }

    @Test
    fun `a password that breaks a rule is refused`() {
        legacyWelcome()
        val activity = launch().get()
        activity.toCreateAccount()
        activity.click(R.id.menRadioButton)
        activity.type(0, "drew.cole@example.com")
        // Each password breaks exactly one rule: no digit, no letter, a space, and only five
        // characters where sevenCharsView names seven.
        for ((password, broken) in listOf("abcdefgh" to R.id.oneNumberView, "12345678" to R.id.onLetterView,
                "abc 1234" to R.id.noSpacesView, "abc12" to R.id.sevenCharsView)) {
            activity.type(1, password)
            activity.click(R.id.submitButton)
            assertEquals(R.id.create_account_fragment, activity.screen())
            assertTrue(activity.findViewById<View>(R.id.passwordRulesError)!!.isShown)
            val rules = listOf(R.id.noSpacesView, R.id.oneNumberView, R.id.onLetterView, R.id.sevenCharsView)
            // The password is the failure message. The full list of rules drawn in the error
            // colour must equal [broken], so a second rule lit by mistake also fails the test.
            assertEquals(password, rules.filter { activity.ruleBroken(it) }, listOf(broken))
        }
        assertFalse(members.isSignedIn())
    }

    @Test
    fun `an email in use is refused`() {
        legacyWelcome()
        val activity = launch().get()
        activity.toCreateAccount()
        activity.click(R.id.womenRadioButton)
        activity.type(0, "jamie.lee@example.com")
        activity.type(1, "Closet77")
        activity.click(R.id.submitButton)
        assertEquals(R.id.create_account_fragment, activity.screen())
        // The screen stays put and shows the in-use text from the string resource.
        assertTrue(activity.findViewById<View>(R.id.emailInUseText)!!.isShown)
        assertEquals(app.getString(R.string.create_account_email_in_use), activity.text(R.id.emailInUseText))
        assertFalse(members.isSignedIn())
    }

    @Test
    fun `a new customer signs up on the OCP form`() {
        // Without legacyWelcome the flag is left as the app sets it, and lookUp is expected to
        // lead to the OCP form.
        val activity = launch().get()
        activity.lookUp("morgan.blake@example.com")      // OCP-100
        activity.type(0, "Morgan")
        activity.type(1, "Blake")
        activity.type(2, "Wardrobe2024")
        activity.click(R.id.womenRadioButton)
        activity.click(R.id.confirmButton)
        assertTrue(members.isSignedIn())
        assertEquals("morgan.blake@example.com", members.memberProfile!!.email)
        assertEquals("Morgan", members.memberProfile!!.firstName)
    }

    @Test
    fun `a customer of a sister brand signs up with their login`() {
        val activity = launch().get()
        activity.lookUp("taylor.kim@example.com")        // OCP-101: the three-brands dialog
        // getLatestDialog returns the last dialog Robolectric saw shown. The destination is
        // checked only after idle().
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.threeBrandsDialogButton)!!.performClick()
        idle()
        assertEquals(R.id.sign_in_fragment, activity.screen())
        // Field 0 on this sign-in screen takes the sister brand's password; the email comes from
        // the look-up, as the profile check below confirms.
        activity.type(0, "OtherBrand1!")
        activity.click(R.id.menRadioButton)
        activity.click(R.id.confirmButton)
        assertTrue(members.isSignedIn())
        assertEquals("taylor.kim@example.com", members.memberProfile!!.email)
    }
}
