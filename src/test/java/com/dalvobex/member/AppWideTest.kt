/*
 * Exercises behaviour that spans the whole app from MainActivity: reactions to server errors, the
 * scheduled token renewal, feature flags, analytics identity, the legal web view, keyboard events
 * and the zoomed gallery. Requests go through the app's own MembersApi with failures swallowed, so
 * each test judges only the app's reaction. When an error is needed, the StubServer is told to
 * fail the next call to a path. Some tests reach into WorkManager's database and the app
 * component's singletons by reflection, so they depend on those internals.
 */
package com.dalvobex.member

import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.analytics.AnalyticsEvent
import app.di.AppComponent
import app.util.RawResourceReader
import com.dalvobex.member.data.model.Photo
import com.dalvobex.member.data.network.api.MembersApi
import com.dalvobex.member.ui.MainActivity
import com.dalvobex.member.ui.dashboard.trunks.details.product.gallery.GalleryPhotos
import com.dalvobex.member.util.auth.token.RefreshTokenWorker
import com.dalvobex.member.util.featureflag.NoSuchFeatureFlagException
import com.dalvobex.member.util.keyboard.KeyboardUtil
import com.dalvobex.member.util.view.TCToolbar
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import featureflag.FeatureFlagReader
import featureflag.FeatureFlagRepository
import featureflag.ResolvedFeatureFlag
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.drawerarrow.DrawerArrowDrawable

/** The app-wide jobs, run from MainActivity against the stand-in server. */
class AppWideTest : StartJobsTest() {

    /**
     * Ends by asserting the dashboard, so later steps start from a known screen.
     */
    private fun signIn(): MainActivity = launch().get().apply {
        lookUp("alex.morgan@example.com")
        type(0, "Trunk2024!")
        click(R.id.confirmButton)
        assertEquals(R.id.dashboard_fragment, screen())
    }

    /** A call through the app's own API and client, as the screens make it; failures are the app's to react to. */
    private fun call(request: suspend MembersApi.() -> Unit) {
        // runCatching swallows the call's exception, so the test checks only how the app
        // responded. idle() then lets that response reach the UI.
        runBlocking { runCatching { DalvoBexApplication.appComponent.get(MembersApi::class.java).request() } }
        idle()
    }

    private fun getMe() = call { getMemberProfile() }

    /** The status GET me answers for this NOSA access token. */
    private fun meStatus(accessToken: String) =
        (URL("http://localhost:8089/members/me").openConnection() as HttpURLConnection).run {
            setRequestProperty("JWN-CLIENT-ACCESS-TOKEN", accessToken)
            // The response code is read before the connection is closed, and that code is the
            // result.
            responseCode.also { disconnect() }
        }

    @Test
    fun `the server's 503 shows the indicator until a good answer, 403 asks for an update, 401 signs out`() {
        val activity = signIn()
        // Only the next request to members/me fails. The second getMe() gets a normal answer,
        // which must hide the indicator again.
        server.failNext("members/me", 503, null)
        getMe()
        assertTrue(activity.loadingIndicator().isShowing)
        getMe()
        assertFalse(activity.loadingIndicator().isShowing)

        server.failNext("members/me", 403, null)
        getMe()
        // The update prompt is the most recent dialog shown.
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.update_required), prompt.findViewById<TextView>(android.R.id.message)!!.text)
        // No store app here: Update opens the store's web page.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        assertEquals(app.getString(R.string.app_store_http_uri), shadowOf(activity).nextStartedActivity.dataString)
        prompt.dismiss()

        server.failNext("members/me", 401, null)
        getMe()
        // A 401 on members/me ends the session and returns to the welcome screen.
        assertFalse(members.isSignedIn())
        assertEquals(R.id.welcome_fragment, activity.screen())
    }

    @Test
    fun `a refused password check is no reason to end the session`() {
        val activity = signIn()
        call { loginWithIdentity("alex.morgan@example.com", "Wrong2024!") }   // 401, on an excluded path
        assertTrue(members.isSignedIn())
        assertEquals(R.id.dashboard_fragment, activity.screen())
    }

    /** The renewal that signing in scheduled falls due: WorkManager's own parts make it through the app's worker factory. */
    private fun runDueRenewal() {
        // Signing in scheduled the renewal with the WorkManager that the app configures.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("RefreshTokenWorkManager").get().single()
        // single() fails unless signing in scheduled the unique work exactly once, and that work
        // must still be waiting to run.
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        val wm = WorkManagerImpl.getInstance(app)
        // It falls due before the access token that the server gave runs out.
        val delay = CompletableFuture.supplyAsync { wm.workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.initialDelay }.get()
        // initialDelay is in milliseconds and accessTokenExpiresIn is scaled by 1000 to match.
        // With an expiry of 3600, the renewal must fall due before 3,600,000 ms.
        assertTrue(delay < members.nosaAccount!!.accessTokenExpiresIn * 1000L)
        // The factory comes from the app's Configuration.Provider, so the worker is built with
        // whatever the app's factory supplies.
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        // The parameters are assembled by hand from WorkManager's own executors, database and
        // processor, so the worker can run now instead of after its delay.
        val params = WorkerParameters(work.id, Data.EMPTY, work.tags, WorkerParameters.RuntimeExtras(), 0,
            wm.configuration.executor, wm.workTaskExecutor, factory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        // The app's factory is asked first, and WorkerFactory falls back to building the class by
        // reflection if that returns null.
        val worker = factory.createWorkerWithDefaultFallback(app, RefreshTokenWorker::class.java.name, params) as RefreshTokenWorker
        // doWork runs directly on this thread and must report success.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
    }

    @Test
    fun `a due renewal job renews the tokens on the server and the app keeps them`() {
        signIn()
        val before = members.nosaAccount!!
        runDueRenewal()

        // token_refresh is on in the shipped flags: a NOSA refresh, after which the old pair no longer works.
        val after = members.nosaAccount!!
        // A refresh issues a new refresh token. After it, the old access token must be refused
        // with 401 while the new one gets 200.
        assertNotEquals(before.refreshToken, after.refreshToken)
        assertEquals(401, meStatus(before.accessToken!!))
        assertEquals(200, meStatus(after.accessToken!!))
        // The renewed tokens are the stored ones: a restart signs in with them.
        restart()
        assertEquals(after.accessToken, members.nosaAccount!!.accessToken)
    }

    @Test
    fun `with token_refresh off the renewal signs in again with the stored credentials`() {
        val activity = signIn()
        val before = members.nosaAccount!!
        // The replacement matches only this exact two-line form with two-space indentation, so the
        // shipped YAML must keep that layout for the flag to turn off.
        useFlags(app.resources.openRawResource(R.raw.feature_flags).reader().readText()
            .replace("token_refresh:\n  enabled: true", "token_refresh:\n  enabled: false"))
        runDueRenewal()
        val after = members.nosaAccount!!
        // Without token_refresh, the renewal still yields a different access token.
        assertNotEquals(before.accessToken, after.accessToken)
        assertEquals(200, meStatus(before.accessToken!!))   // a new sign-in; nothing was revoked
        assertEquals(200, meStatus(after.accessToken!!))
        // The renewal does not navigate away from the dashboard.
        assertEquals(R.id.dashboard_fragment, activity.screen())
    }

    @Test
    fun `nested flags are on only while every enclosing flag is, and an unknown flag is an error`() {
        // The reader returns each flag, nested ones included, with its name. ResolvedFeatureFlag
        // decides whether each flag is on.
        val flags = FeatureFlagReader(YAMLFactory()).readFeatureFlags(
            """
            shop:
              enabled: true
              cart:
                enabled: false
                coupon:
                  enabled: true
              wishlist:
                enabled: true
            quiz:
              enabled: true
            """.trimIndent()
        ).associate { it.name to ResolvedFeatureFlag(it).isEnabled() }
        // coupon says enabled: true yet resolves false because its parent cart is off. wishlist is
        // on because shop is on, and quiz has no parent.
        assertEquals(mapOf("shop" to true, "cart" to false, "coupon" to false, "wishlist" to true, "quiz" to true), flags)

        val shipped = DalvoBexApplication.appComponent.get(FeatureFlagRepository::class.java)
        assertTrue(shipped.getFeatureFlag("token_refresh").isEnabled())
        // A name the shipped flags lack throws rather than giving a default.
        assertThrows(NoSuchFeatureFlagException::class.java) { shipped.getFeatureFlag("no_such_flag") }
    }

    @Test
    fun `with project_one_r2 off the welcome screen offers the classic choices instead of the OCP start`() {
        val yaml = app.resources.openRawResource(R.raw.feature_flags).reader().readText()
            .replace("project_one_r2:\n  enabled: true", "project_one_r2:\n  enabled: false")
        // Called before launch(), so the activity built next gets the replaced repository.
        useFlags(yaml)
        val activity = launch().get()
        // With the flag off, the OCP start button is not shown and the classic getStarted is.
        assertFalse(activity.findViewById<View>(R.id.letsGetStarted)!!.isShown)
        assertTrue(activity.findViewById<View>(R.id.getStarted)!!.isShown)
    }

    /** The app's flags come from this YAML instead of its raw resource. */
    private fun useFlags(yaml: String) {
        // Only openRawResource is overridden, and it returns the given YAML for every raw id. All
        // other resources still come from the app.
        val resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun openRawResource(id: Int): InputStream = yaml.byteInputStream()
        }
        val context = object : ContextWrapper(app) { override fun getResources() = resources }
        // Built like the app's own repository, but its reader goes through the context whose
        // resources return the YAML.
        val repository = FeatureFlagRepository(FeatureFlagReader(YAMLFactory()), RawResourceReader(context), "feature_flags")
        @Suppress("UNCHECKED_CAST")
        val singletons = AppComponent::class.java.getDeclaredField("singletons").apply { isAccessible = true }
            .get(DalvoBexApplication.appComponent) as HashMap<Class<*>, Any>
        singletons[FeatureFlagRepository::class.java] = repository
    }

    @Test
    fun `a sign-in's analytics events reach the analytics service`() {
        val analytics = FirebaseAnalytics.getInstance(app)
        // Cleared first, so the check sees only events logged by this sign-in.
        analytics.events.clear()
        signIn()
        assertTrue(analytics.events.contains(AnalyticsEvent.MEMBER_MANAGER_HANDLE_SIGN_IN.eventName))
        // Analytics and Crashlytics are both given the member id as the user id.
        assertEquals(members.account!!.memberId, analytics.userId)
        assertEquals(members.account!!.memberId, FirebaseCrashlytics.getInstance().userId)
    }

    @Test
    fun `a legal link opens the stand-in server's page in the web view, and back or its X leaves it`() {
        val activity = launch().get()
        // letsGetStarted leads to the screen that holds the legal links.
        activity.click(R.id.letsGetStarted)
        activity.clickLink(R.id.legalInfoTextView)
        assertEquals(R.id.web_view_fragment, activity.screen())
        val webView = activity.findViewById<WebView>(R.id.webView)!!
        val page = app.getString(R.string.url_privacy_policy)
        // The shadow records the last URL loaded rather than rendering it. The page's text is
        // fetched separately from the server below.
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)   // the toolbar's X
        val toolbar = activity.findViewById<TCToolbar>(R.id.dalvoBexToolbar)!!
        // The toolbar's navigation icon is a DrawerArrowDrawable.
        assertTrue(toolbar.navigationIcon is DrawerArrowDrawable)
        assertTrue(URL(page).readText().contains("Privacy policy"))

        // The member follows a link to a second page: back returns to the first, then the X leaves the web view.
        shadowOf(webView).pushEntryToHistory(page)
        // Two history entries give the web view a page to go back to, so back stays inside it.
        shadowOf(webView).pushEntryToHistory(app.getString(R.string.url_terms_of_service))
        // Back steps the web view back one page instead of leaving the screen, and
        // goBackInvocations counts that step.
        @Suppress("DEPRECATION") activity.onBackPressed(); idle()
        assertEquals(R.id.web_view_fragment, activity.screen())
        assertEquals(1, shadowOf(webView).goBackInvocations)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton && it.drawable === toolbar.navigationIcon }.performClick(); idle()
        // The X leaves the web view for the screen that opened it.
        assertEquals(R.id.find_customer_fragment, activity.screen())

        // The page's script closes the web view through the bridge.
        activity.clickLink(R.id.legalInfoTextView)
        // The object registered under "android" is taken from the shadow, and closeWindow is
        // called by reflection, as a page script would call it.
        val bridge = shadowOf(activity.findViewById<WebView>(R.id.webView)!!).getJavascriptInterface("android")
        bridge.javaClass.getMethod("closeWindow").invoke(bridge); idle()
        assertEquals(R.id.find_customer_fragment, activity.screen())
    }

    @Test
    fun `the keyboard's showing and hiding reach the screens`() {
        val activity = launch().get()
        val events = ArrayList<KeyboardUtil.Event>()
        val receiver = KeyboardUtil.KeyboardReceiver { events.add(it) }
        // attachReceiver is an extension declared inside KeyboardUtil, so it is reached through
        // with(KeyboardUtil).
        with(KeyboardUtil) { activity.attachReceiver(receiver) }
        val container = activity.findViewById<View>(R.id.fragment_container)!!
        // The container's original bounds. Shrinking the bottom by 300 px imitates a keyboard
        // appearing, and restoring it imitates the keyboard hiding.
        val (top, bottom) = container.top to container.bottom

        container.layout(container.left, top, container.right, bottom - 300)   // the keyboard takes 300 px
        // Changing the layout does not notify anyone by itself; dispatching the global-layout
        // event is what runs the listeners.
        container.viewTreeObserver.dispatchOnGlobalLayout(); idle()
        container.layout(container.left, top, container.right, bottom)
        container.viewTreeObserver.dispatchOnGlobalLayout(); idle()
        // One shrink and one restore must give exactly one Show followed by one Hide.
        assertEquals(listOf(KeyboardUtil.Event.Show, KeyboardUtil.Event.Hide), events)

        with(KeyboardUtil) { activity.detachReceiver(receiver) }
        container.layout(container.left, top, container.right, bottom - 300)
        container.viewTreeObserver.dispatchOnGlobalLayout(); idle()
        // After detaching, a further shrink adds nothing, and the list keeps its two events.
        assertEquals(2, events.size)
    }

    @Test
    fun `the zoomed gallery pages the photos that have a full image, from the chosen one`() {
        val activity = signIn()
        // The middle Photo has no URL, so only two of the three entries can be paged.
        val photos = GalleryPhotos(listOf(Photo("http://localhost:8089/a.jpg"), Photo(), Photo("http://localhost:8089/b.jpg")))
        activity.navController!!.navigate(R.id.image_carousel_fragment, bundleOf("photos" to photos, "startPosition" to 1, "scaleType" to 6)); idle()
        val pager = activity.findViewById<ViewPager2>(R.id.productImagePager)!!
        assertEquals(2, pager.adapter!!.itemCount)
        // Index 1 of the two remaining photos is b.jpg, the last page.
        assertEquals(1, pager.currentItem)
    }
}
