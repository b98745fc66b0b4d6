/*
 * Provides StartJobsTest, the shared base that drives MainActivity through the start screens, and
 * SignInTest. SignInTest covers sign-in, lookup routing, restarts, logout, store-profile
 * verification, the password link and the splash link. The base's helpers act on the current
 * fragment container and call idle after each action. Tests therefore read as a chain of taps and
 * typed text, each followed by an assertion on the navigation destination or on MemberManager.
 */
package com.dalvobex.member

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import app.di.AppComponent
import base.BaseFragment
import com.dalvobex.member.ui.MainActivity
import com.dalvobex.member.util.account.MemberManager
import com.dalvobex.member.util.view.ErrorMessage
import com.dalvobex.member.util.view.TCEditText
import android.widget.RadioButton
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The start jobs run from MainActivity against the stand-in server. */
abstract class StartJobsTest : AppTest() {
    /**
     * Both are getters read from DalvoBexApplication on every access, so after restart they return
     * the new graph's instances.
     */
    val app: Application get() = DalvoBexApplication.application
    val members: MemberManager get() = DalvoBexApplication.appComponent.get(MemberManager::class.java)

    /**
     * Runs before each test, so the property is set before any activity is launched.
     */
    @Before
    fun activityContexts() {
        // Activities get a display of their own, as on a device (the welcome screen sizes its image by it).
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    /** The app starts again in the same process: a new object graph restores the member, then a new activity. */
    fun restart(): MainActivity {
        // The new AppComponent replaces the whole graph. onApplicationCreated on the new
        // MemberManager restores the stored member, and only then is a new activity launched, so
        // it starts with that member.
        DalvoBexApplication.appComponent = AppComponent(DalvoBexApplication.application)
        members.onApplicationCreated()
        return launch().get()
    }

    /**
     * Fails through !! if there is no nav controller or current destination yet.
     */
    fun MainActivity.screen(): Int = navController!!.currentDestination!!.id

    /**
     * idle runs the work the click posted, so the next assertion sees the resulting screen.
     */
    fun MainActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    /** Types into the screen's n-th text field. */
    fun MainActivity.type(n: Int, text: String) = fields()[n].editText.setText(text)

    /**
     * Collects every shown TCEditText under the fragment container in depth-first order, and
     * type's index counts in this order. Fields nested in other view groups are found too.
     */
    fun MainActivity.fields(): List<TCEditText> {
        val found = ArrayList<TCEditText>()
        fun walk(v: View) {
            if (v is TCEditText && v.isShown) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(findViewById<View>(R.id.fragment_container)!!)
        return found
    }

    /**
     * The text must be Spanned. Its first ClickableSpan is run directly, as a tap on the link
     * would.
     */
    fun MainActivity.clickLink(id: Int) {
        val view = findViewById<TextView>(id)!!
        (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java).first().onClick(view)
        idle()
    }

    /** From the welcome screen through the e-mail lookup. */
    fun MainActivity.lookUp(email: String) {
        // The e-mail goes into the lookup screen's first field. Which screen comes next depends on
        // the server's answer for that address.
        click(R.id.letsGetStarted)
        type(0, email)
        click(R.id.nextButton)
    }
}

/**
 * Each test launches a fresh activity and looks up a different address, so the server's answer for
 * that address decides the route.
 */
class SignInTest : StartJobsTest() {
    @Test
    fun `a member signs in with email and password and the server holds the session`() {
        val activity = launch().get()
        assertEquals(R.id.welcome_fragment, activity.screen())
        activity.lookUp("alex.morgan@example.com")
        assertEquals(R.id.sign_in_fragment, activity.screen())
        activity.type(0, "Trunk2024!")
        activity.click(R.id.confirmButton)
        // Signed-in state is read from MemberManager, not from the screen.
        assertTrue(members.isSignedIn())
        assertEquals(R.id.dashboard_fragment, activity.screen())
        // The profile came from GET me, which the server answers only for a live session.
        assertEquals("alex.morgan@example.com", members.memberProfile!!.email)
    }

    @Test
    fun `a wrong password shows the error`() {
        val activity = launch().get()
        activity.lookUp("alex.morgan@example.com")
        activity.type(0, "Wrong2024!")
        activity.click(R.id.confirmButton)
        // The message is the error view's header, and MemberManager stays signed out.
        assertEquals(app.getString(R.string.your_email_or_password_wasnt_recognized), activity.findViewById<ErrorMessage>(R.id.errorMessage)!!.header)
        assertFalse(members.isSignedIn())
    }

    @Test
    fun `an empty email is refused`() {
        val activity = launch().get()
        activity.lookUp("")
        // An empty address stays on the lookup screen and marks its first field as required.
        assertEquals(R.id.find_customer_fragment, activity.screen())
        assertEquals(app.getString(R.string.required_field), activity.fields()[0].inputLayout.error)
    }

    @Test
    fun `the lookup routes by OCP code`() {
        val activity = launch().get()
        activity.lookUp("new.person@example.com")       // OCP-100: sign up on the sign-in form
        assertEquals(R.id.sign_in_fragment, activity.screen())
        assertTrue(activity.findViewById<View>(R.id.signUpHeader)!!.isShown)
        // Back returns to the lookup screen, whose field is typed again for the next address.
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        activity.type(0, "jamie.lee@example.com")       // OCP-201: the legacy login
        activity.click(R.id.nextButton)
        assertEquals(R.id.login_fragment, activity.screen())
    }

    @Test
    fun `a legacy member stays signed in after a restart and logout returns to welcome`() {
        var activity = launch().get()
        activity.lookUp("jamie.lee@example.com")
        activity.type(0, "Legacy2019!")
        activity.click(R.id.signInButton)
        assertEquals(R.id.dashboard_fragment, activity.screen())

        // restart builds a new object graph, so still being signed in shows that the new
        // MemberManager restored the session.
        activity = restart()
        assertTrue(members.isSignedIn())
        assertEquals(R.id.dashboard_fragment, activity.screen())

        // idle lets the navigation that follows logout finish.
        activity.logout()
        idle()
        assertFalse(members.isSignedIn())
        assertEquals(R.id.welcome_fragment, activity.screen())
    }

    @Test
    fun `a store profile verifies its email and gets an online login`() {
        val activity = launch().get()
        activity.lookUp("sam.rivera@example.com")       // OCP-300: store profile
        assertEquals(R.id.store_profile_fragment, activity.screen())
        // The verification code is taken from the test server for this address.
        activity.type(0, server.verificationCode("sam.rivera@example.com"))
        activity.click(R.id.nextButton)
        assertEquals(R.id.sign_in_fragment, activity.screen())
        activity.findViewById<RadioButton>(R.id.womenRadioButton)!!.performClick()
        activity.type(0, "Store2024A")
        activity.click(R.id.confirmButton)
        assertTrue(members.isSignedIn())
        assertEquals("sam.rivera@example.com", members.memberProfile!!.email)
    }

    @Test
    fun `forgot password sends the link`() {
        val activity = launch().get()
        activity.lookUp("jamie.lee@example.com")
        // The forgot-password link is a ClickableSpan inside a TextView, so it is run through
        // clickLink.
        activity.clickLink(R.id.forgotPasswordTextView)
        assertEquals(R.id.forgot_password_fragment, activity.screen())
        activity.type(0, "jamie.lee@example.com")
        activity.click(R.id.sendLinkButton)
        // Success shows as a toast with the link-sent text.
        assertEquals(app.getString(R.string.link_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `the splash links to the website`() {
        val activity = launch().get()
        // The splash is reached by navigating to it directly. Its link starts an outside activity
        // whose data is the marketing URL string.
        activity.navController!!.navigate(R.id.splash_fragment); idle()
        activity.clickLink(R.id.dalvoBexTextView)
        assertEquals(app.getString(R.string.marketing_base_url), shadowOf(app).nextStartedActivity.dataString)
    }
}
