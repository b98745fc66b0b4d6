/*
 * Drives the account tab and the screens it leads to for a signed-in member, then checks the
 * outcome both in the UI and on the StubServer through the app's own MembersApi. Screens are found
 * as the navigation host's primary fragment and reached through their data-binding objects, so
 * tests press fields and buttons on the binding rather than by view id. After each change the
 * tests read the server back with runBlocking, to prove the change was stored and not only shown.
 * idle() between steps lets navigation and network replies settle.
 */
package com.dalvobex.member

import account.AccountFragment
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.AppDirections
import app.databinding.AddressFormBinding
import app.databinding.EditTextFormBinding
import app.databinding.FormInputBinding
import app.databinding.FormMessageBinding
import app.databinding.RecyclerListBinding
import app.databinding.SettingsBinding
import com.dalvobex.member.data.model.address.Address
import com.dalvobex.member.data.model.address.AddressType
import com.dalvobex.member.data.model.auth.ocp.OcpCode
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import repository.AuthRepository

/** The account tab's jobs for a signed-in member, against the stand-in server. */
class AccountTabTest : StartJobsTest() {
    /**
     * Fetched from the application component each time it is read, rather than held in a field.
     */
    private val api: MembersApi get() = DalvoBexApplication.appComponent.get(MembersApi::class.java)

    /**
     * Signs in and asserts that the session exists, so a later failure cannot be a sign-in
     * problem. The defaults are the account most tests use.
     */
    private fun signedIn(email: String = "alex.morgan@example.com", password: String = "Trunk2024!"): MainActivity = launch().get().apply {
        lookUp(email)
        type(0, password)
        click(R.id.confirmButton)
        assertTrue(members.isSignedIn())
    }

    /**
     * The current screen is the primary navigation fragment inside the fragment at
     * fragment_container. Either !! fails the test if no navigation host or destination is
     * showing.
     */
    private fun MainActivity.fragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * The caller names the binding type. A wrong type surfaces as a ClassCastException where the
     * result is used, and a view without a binding fails at !!.
     */
    private fun <T : ViewDataBinding> Fragment.binding(): T = DataBindingUtil.getBinding<T>(requireView())!!

    /** The dashboard's account tab, chosen in its bottom navigation. */
    private fun MainActivity.accountTab(): SettingsBinding {
        // Setting the selected item does what a tap on the tab does. The account fragment is then
        // looked up by type among the dashboard's child fragments.
        findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.account_fragment; idle()
        return fragment().childFragmentManager.fragments.first { it is AccountFragment }.binding()
    }

    /** Taps the open dialog's button that reads [text]. */
    private fun tapInDialog(text: Int) {
        val found = ArrayList<View>()
        // Matches the localized text of [text] in the latest dialog's window. single() fails if no
        // view, or more than one, shows that text.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, app.getString(text), View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick(); idle()
    }

    /**
     * Asks the server, via AuthRepository, which sign-in code it now gives for this e-mail. Tests
     * use it after deleting an account to see what the server kept.
     */
    private fun lookUpCode(email: String): OcpCode? =
        runBlocking { DalvoBexApplication.appComponent.get(AuthRepository::class.java).findCustomer(email).code }

    @Test
    fun `the account tab opens a linked member's profile, where the account is deleted`() {
        // A different member from the default one; this account's tab leads to the linked profile
        // screen.
        val activity = signedIn("riley.chen@example.com", "Preview2024!")
        activity.accountTab().preferencesSection.performClick(); idle()
        assertEquals(R.id.profile_fragment, activity.screen())
        // Exactly one view shows the member's phone digits, which proves the profile is filled
        // from the server's data.
        val phone = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "3125550190", View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, phone.size)
        // On this screen, the delete action sits in the subtitle of the form-message binding.
        activity.fragment().binding<FormMessageBinding>().subtitle.performClick(); idle()
        tapInDialog(R.string.yes_delete_this_account)
        assertFalse(members.isSignedIn())
        assertEquals(R.id.welcome_fragment, activity.screen())
        assertEquals(OcpCode.OCP_101, lookUpCode("riley.chen@example.com"))  // the online login stays, the member is gone
    }

    @Test
    fun `a legacy member's account tab opens edit profile, where the account is deleted`() {
        // This member signs in with signInButton rather than confirmButton, and sign-in is not
        // asserted separately.
        val activity = launch().get()
        activity.lookUp("jamie.lee@example.com")
        activity.type(0, "Legacy2019!")
        activity.click(R.id.signInButton)
        activity.accountTab().preferencesSection.performClick(); idle()
        assertEquals(R.id.edit_profile_fragment, activity.screen())
        val form = activity.fragment().binding<FormInputBinding>()
        assertEquals(View.VISIBLE, form.rootLayout.visibility)  // the deletion section
        form.title.performClick(); idle()
        tapInDialog(R.string.yes_delete_this_account)
        assertFalse(members.isSignedIn())
        assertEquals(R.id.welcome_fragment, activity.screen())
        assertEquals(OcpCode.OCP_400, lookUpCode("jamie.lee@example.com"))
    }

    @Test
    fun `editing the profile saves it on the server`() {
        val activity = signedIn()
        activity.navController!!.navigate(AppDirections.nonLinkedProfile()); idle()
        assertEquals(R.id.edit_profile_fragment, activity.screen())
        val form = activity.fragment().binding<FormInputBinding>()
        form.secondInput.editText.setText("Alexander")  // first name (firstInput is the e-mail)
        form.fourthInput.editText.setText("(773) 555-0148")
        form.submitButton.performClick(); idle()
        val member = runBlocking { api.getMemberProfile().memberProfile!! }
        assertEquals("Alexander", member.firstName)
        assertEquals("7735550148", member.phoneNumber)
        // The app's in-memory profile is updated as well, not only the server's copy.
        assertEquals("Alexander", members.memberProfile!!.firstName)
        assertEquals(R.id.dashboard_fragment, activity.screen())
        val shown = ArrayList<View>()
        activity.accountTab().root.findViewsWithText(shown, "(773) 555-0148", View.FIND_VIEWS_WITH_TEXT)  // from the digits the server answers
        assertEquals(1, shown.size)
    }

    /**
     * Fills the add-address form and submits it. The street is the parameter so that a test can
     * leave it empty, while the other fields get the same values every time.
     */
    private fun MainActivity.fillAddress(street: String) {
        val form = fragment().binding<AddressFormBinding>()
        form.firstNameField.editText.setText("Alex Morgan")
        form.addressField.editText.setText(street)
        form.cityField.editText.setText("Evanston")
        form.phoneField.editText.run { onFocusChangeListener.onFocusChange(this, true) }; idle()  // a tap on the state field opens the picker
        // The state picker is the child fragment tagged "dialog", and its view is itself the
        // RecyclerView of states.
        val states = fragment().childFragmentManager.findFragmentByTag("dialog")!!.requireView() as RecyclerView
        states.scrollToPosition(13); idle()  // Illinois
        // Scrolling first ensures a view holder exists for that position, because
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        states.findViewHolderForAdapterPosition(13)!!.itemView.performClick(); idle()
        form.secondOptionButton.performClick()  // Work
        form.zipField.editText.setText("60201")
        form.stateLabel.performClick(); idle()
    }

    @Test
    fun `an address added while picking one is saved and picked`() {
        val activity = signedIn()
        // With true, the list is opened for picking an address, which the rest of this test relies
        // on.
        activity.navController!!.navigate(AppDirections.shipping(true)); idle()
        assertEquals(R.id.shipping_fragment, activity.screen())
        activity.fragment().binding<RecyclerListBinding>().addButton.performClick(); idle()
        assertEquals(R.id.add_address_fragment, activity.screen())
        activity.fillAddress("1600 Sherman Ave")
        // Saving returns to the list rather than staying on the form.
        assertEquals(R.id.shipping_fragment, activity.screen())
        val saved = runBlocking { api.getAddresses().addresses!! }
        // The match uses several fields because the member may already hold other addresses. The
        // state is stored by name, "Illinois", after the pick at picker position 13.
        assertTrue(saved.any { it.street == "1600 Sherman Ave" && it.city == "Evanston" && it.state == "Illinois" && it.addressType == AddressType.WORK })
        // The list shows what the server holds; a tap on the new card picks it for the screen that asked.
        val list = activity.fragment().binding<RecyclerListBinding>().recyclerView
        // The adapter must show exactly the addresses the server returned.
        val adapter = list.adapter!!
        assertEquals(saved.size, adapter.itemCount)
        // A holder of view type 0 is created and then bound by hand to the new address's index.
        // This way the click does not depend on which rows the list has laid out.
        val card = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(card, saved.indexOfFirst { it.street == "1600 Sherman Ave" })
        card.itemView.findViewById<android.view.View>(R.id.addressCard)!!.performClick(); idle()
        // Picking pops back to the dashboard. The choice waits there in the current back-stack
        // entry's saved state, under "selectedAddress".
        assertEquals(R.id.dashboard_fragment, activity.screen())
        val picked = activity.navController!!.currentBackStackEntry!!.savedStateHandle.get<Address>("selectedAddress")
        assertEquals("1600 Sherman Ave", picked!!.street)
    }

    @Test
    fun `an address with an empty street is refused`() {
        val activity = signedIn()
        // The count before is the baseline, and a refused form must leave it unchanged.
        val before = runBlocking { api.getAddresses().addresses!!.size }
        activity.navController!!.navigate(AppDirections.addAddress()); idle()
        activity.fillAddress("")
        assertEquals(R.id.add_address_fragment, activity.screen())
        // The refusal shows as the required-field message on the street field's input layout.
        assertEquals(app.getString(R.string.required_field), activity.fragment().binding<AddressFormBinding>().addressField.inputLayout.error)
        assertEquals(before, runBlocking { api.getAddresses().addresses!!.size })
    }

    @Test
    fun `a referral e-mail is sent and the server lists it`() {
        val activity = signedIn()
        activity.navController!!.navigate(AppDirections.myReferrals()); idle()
        assertEquals(R.id.referral_fragment, activity.screen())
        activity.click(R.id.emailImageView)
        assertEquals(R.id.email_referral_fragment, activity.screen())
        val form = activity.fragment().binding<EditTextFormBinding>()
        // On the referral form, passwordEditText holds the referee's name and emailEditText the
        // referee's e-mail.
        form.passwordEditText.editText.setText("Taylor Quinn")
        form.emailEditText.editText.setText("taylor.quinn@example.com")
        form.submitButton.performClick(); idle()
        assertEquals(R.id.referral_fragment, activity.screen())
        // single() also fails if the server lists this e-mail twice, so exactly one referral was
        // sent.
        val referral = runBlocking { api.getReferrals().referrals!! }.single { it.refereeEmail == "taylor.quinn@example.com" }
        assertEquals("Taylor Quinn", referral.refereeName)
        // A freshly invited referee has not joined. joined must also be non-null here, or !! fails
        // the test.
        assertFalse(referral.joined!!)
    }

    @Test
    fun `logout from the account tab returns to welcome`() {
        val activity = signedIn()
        // Logging out must both end the session and return to the welcome screen.
        activity.accountTab().logoutItem.performClick(); idle()
        assertFalse(members.isSignedIn())
        assertEquals(R.id.welcome_fragment, activity.screen())
    }
}
