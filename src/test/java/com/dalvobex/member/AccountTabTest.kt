package com.dalvobex.member

import account.AccountFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.dashboard.AppDirections
import app.databinding.AddressFormBinding
import app.databinding.EditTextFormBinding
import app.databinding.FormInputBinding
import app.databinding.RecyclerListBinding
import app.databinding.SettingsBinding
import com.dalvobex.member.data.model.address.Address
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The account tab's jobs for a signed-in member, against the stand-in server. */
class AccountTabTest : StartJobsTest() {
    private val api: MembersApi get() = DalvoBexApplication.appComponent.get(MembersApi::class.java)

    private fun signedIn(): MainActivity = launch().get().apply {
        lookUp("alex.morgan@example.com")
        type(0, "Trunk2024!")
        click(R.id.confirmButton)
        assertTrue(members.isSignedIn())
    }

    private fun MainActivity.fragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment!!

    private fun <T : ViewDataBinding> Fragment.binding(): T = DataBindingUtil.getBinding<T>(requireView())!!

    /** The dashboard's account tab, chosen in its bottom navigation. */
    private fun MainActivity.accountTab(): SettingsBinding {
        findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.account_fragment; idle()
        return fragment().childFragmentManager.fragments.first { it is AccountFragment }.binding()
    }

    @Test
    fun `the account tab opens the member's profile`() {
        val activity = signedIn()
        activity.accountTab().preferencesSection.performClick(); idle()
        assertEquals(R.id.profile_fragment, activity.screen())
    }

    @Test
    fun `editing the profile saves it on the server`() {
        val activity = signedIn()
        activity.navController!!.navigate(AppDirections.nonLinkedProfile()); idle()
        assertEquals(R.id.edit_profile_fragment, activity.screen())
        val form = activity.fragment().binding<FormInputBinding>()
        form.secondInput.editText.setText("Alexander")  // first name (firstInput is the e-mail)
        form.fourthInput.editText.setText("(312) 555-0199")
        form.submitButton.performClick(); idle()
        val member = runBlocking { api.getMemberProfile().memberProfile!! }
        assertEquals("Alexander", member.firstName)
        assertEquals("3125550199", member.phoneNumber?.filter(Char::isDigit))
        assertEquals("Alexander", members.memberProfile!!.firstName)
        assertEquals(R.id.dashboard_fragment, activity.screen())
    }

    private fun MainActivity.fillAddress(street: String) {
        val form = fragment().binding<AddressFormBinding>()
        form.firstNameField.editText.setText("Alex Morgan")
        form.addressField.editText.setText(street)
        form.cityField.editText.setText("Evanston")
        form.phoneField.editText.setText("IL")
        form.zipField.editText.setText("60201")
        form.stateLabel.performClick(); idle()
    }

    @Test
    fun `an address added while picking one is saved and picked`() {
        val activity = signedIn()
        activity.navController!!.navigate(AppDirections.shipping(true)); idle()
        assertEquals(R.id.shipping_fragment, activity.screen())
        activity.fragment().binding<RecyclerListBinding>().addButton.performClick(); idle()
        assertEquals(R.id.add_address_fragment, activity.screen())
        activity.fillAddress("1600 Sherman Ave")
        assertEquals(R.id.shipping_fragment, activity.screen())
        val saved = runBlocking { api.getAddresses().addresses!! }
        assertTrue(saved.any { it.street == "1600 Sherman Ave" && it.city == "Evanston" && it.state == "IL" })
        // The list shows what the server holds; a tap on the new card picks it for the screen that asked.
        val list = activity.fragment().binding<RecyclerListBinding>().recyclerView
        val adapter = list.adapter!!
        assertEquals(saved.size, adapter.itemCount)
        val card = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(card, saved.indexOfFirst { it.street == "1600 Sherman Ave" })
        card.itemView.findViewById<android.view.View>(R.id.addressCard)!!.performClick(); idle()
        assertEquals(R.id.dashboard_fragment, activity.screen())
        val picked = activity.navController!!.currentBackStackEntry!!.savedStateHandle.get<Address>("selectedAddress")
        assertEquals("1600 Sherman Ave", picked!!.street)
    }

    @Test
    fun `an address with an empty street is refused`() {
        val activity = signedIn()
        val before = runBlocking { api.getAddresses().addresses!!.size }
        activity.navController!!.navigate(AppDirections.addAddress()); idle()
        activity.fillAddress("")
        assertEquals(R.id.add_address_fragment, activity.screen())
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
        form.passwordEditText.editText.setText("Taylor Quinn")
        form.emailEditText.editText.setText("taylor.quinn@example.com")
        form.submitButton.performClick(); idle()
        assertEquals(R.id.referral_fragment, activity.screen())
        val referral = runBlocking { api.getReferrals().referrals!! }.single { it.refereeEmail == "taylor.quinn@example.com" }
        assertEquals("Taylor Quinn", referral.refereeName)
        assertFalse(referral.joined!!)
    }

    @Test
    fun `logout from the account tab returns to welcome`() {
        val activity = signedIn()
        activity.accountTab().logoutItem.performClick(); idle()
        assertFalse(members.isSignedIn())
        assertEquals(R.id.welcome_fragment, activity.screen())
    }
}
