package com.dalvobex.member

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import app.di.AppComponent
import base.BaseFragment
import com.dalvobex.member.ui.MainActivity
import com.dalvobex.member.util.account.MemberManager
import com.dalvobex.member.util.view.TCEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * Until the dashboard is built, its destination shows this screen. Like the dashboard it needs a
 * signed-in member, so the app's own gate (BaseFragment) sends anybody else to the welcome screen.
 */
class DashboardStandIn : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = View(requireContext())
}

/** The start jobs run from MainActivity against the stand-in server. */
abstract class StartJobsTest : AppTest() {
    val app: Application get() = DalvoBexApplication.application
    val members: MemberManager get() = DalvoBexApplication.appComponent.get(MemberManager::class.java)

    @Before
    fun dashboardStandIn() {
        // Activities get a display of their own, as on a device (the welcome screen sizes its image by it).
        System.setProperty("robolectric.createActivityContexts", "true")
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            (activity as FragmentActivity).supportFragmentManager.fragmentFactory = object : FragmentFactory() {
                override fun instantiate(loader: ClassLoader, className: String): Fragment =
                    if (className.endsWith(".DashboardFragment")) DashboardStandIn() else super.instantiate(loader, className)
            }
        }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
    }

    /** The app starts again in the same process: a new object graph restores the member, then a new activity. */
    fun restart(): MainActivity {
        DalvoBexApplication.appComponent = AppComponent(DalvoBexApplication.application)
        members.onApplicationCreated()
        return launch().get()
    }

    fun MainActivity.screen(): Int = navController!!.currentDestination!!.id

    fun MainActivity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    /** Types into the screen's n-th text field. */
    fun MainActivity.type(n: Int, text: String) = fields()[n].editText.setText(text)

    fun MainActivity.fields(): List<TCEditText> {
        val found = ArrayList<TCEditText>()
        fun walk(v: View) {
            if (v is TCEditText && v.isShown) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(findViewById<View>(R.id.fragment_container)!!)
        return found
    }

    /** From the welcome screen through the e-mail lookup. */
    fun MainActivity.lookUp(email: String) {
        click(R.id.letsGetStarted)
        type(0, email)
        click(R.id.nextButton)
    }
}

class SignInTest : StartJobsTest() {
    @Test
    fun `a member signs in with email and password and the server holds the session`() {
        val activity = launch().get()
        assertEquals(R.id.welcome_fragment, activity.screen())
        activity.lookUp("alex.morgan@example.com")
        assertEquals(R.id.sign_in_fragment, activity.screen())
        activity.type(0, "Trunk2024!")
        activity.click(R.id.confirmButton)
        assertTrue(members.isSignedIn())
        assertEquals(R.id.dashboard_fragment, activity.screen())
        // The profile came from GET me, which the server answers only for a live session.
        assertEquals("alex.morgan@example.com", members.memberProfile!!.email)
    }
}
