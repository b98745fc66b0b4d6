/*
 * Covers the messages feed and push notifications. The feed's view model lives on the dashboard
 * and is shared with the messages tab, and the tests read it alongside the bottom bar's badge and
 * the feed list. Live messages and push handling run on other threads, so a polling wait idles the
 * main looper until a condition holds or fifteen seconds pass. Every launched activity is kept and
 * torn down after the test, which ends the feed's live client. Pushes go straight to the app's
 * messaging service, and the notification manager's shadow shows what was posted.
 */
package com.dalvobex.member

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.messaging.view.PhotoAttachmentView
import com.dalvobex.member.ui.MainActivity
import com.dalvobex.member.util.push.FirebasePushService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The messages and notifications jobs, against the stand-in server and its PubNub stand-in. */
class MessagesTest : StartJobsTest() {
    /**
     * Every test uses this member; the server's messages and push tokens are looked up by it.
     */
    private val email = "avery.lane@example.com"

    /**
     * Holds each launched controller so closeScreens can take every one through its lifecycle.
     */
    private val launched = ArrayList<org.robolectric.android.controller.ActivityController<MainActivity>>()

    /** The screens close at the end, so the feed's PubNub client stops with its view model. */
    @After
    fun closeScreens() = launched.forEach { it.pause().stop().destroy() }

    /**
     * Keeps the controller before signing in, so the activity is torn down even if the sign-in
     * checks fail.
     */
    private fun signedIn(): MainActivity = launch().also { launched.add(it) }.get().apply {
        lookUp(email)
        type(0, "Chat2024!")
        click(R.id.confirmButton)
        assertTrue(members.isSignedIn())
    }

    /** Idles until [done] holds (the app's work on other threads: PubNub, push service) or fails. */
    private fun waitFor(what: String, state: () -> Any? = { null }, done: () -> Boolean) {
        // A fixed 15-second deadline; on timeout the error names what was awaited and the state
        // reported by [state].
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what (${state()})")
            // Lets the main looper run between checks, so results posted from other threads are
            // applied before [done] is tried again.
            idle(4)
        }
    }

    private fun MainActivity.bottomNav() = findViewById<BottomNavigationView>(R.id.bottomNav)!!
    /**
     * A missing or hidden badge counts as 0.
     */
    private fun MainActivity.badge(): Int = bottomNav().getBadge(R.id.messages_fragment)?.takeIf { it.isVisible }?.number ?: 0
    /**
     * The feed is the first RecyclerView whose adapter is the message adapter; there are several
     * lists on the dashboard.
     */
    private fun MainActivity.feed(): RecyclerView = findAll(RecyclerView::class.java).first { it.adapter is messages.MessageAdapter }
    private fun MainActivity.texts(): List<String> = findAll(TextView::class.java, feed()).map { it.text.toString() }

    /**
     * Walks the whole tree from [root] depth-first and collects every view of [type], the root
     * included.
     */
    private fun <T : View> MainActivity.findAll(type: Class<T>, root: View = window.decorView): List<T> {
        val found = ArrayList<T>()
        fun walk(v: View) {
            if (type.isInstance(v)) found.add(type.cast(v)!!)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** The feed's view model (the dashboard's, shared with the messages tab). */
    private fun MainActivity.feedModel(): messages.MessagesViewModel {
        // Uses the same owner as the app, so this returns the existing view model rather than a
        // new one.
        val dashboard = supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment!!
        return androidx.lifecycle.ViewModelProvider(dashboard)[messages.MessagesViewModel::class.java]
    }

    private fun MainActivity.openMessagesTab() {
        // Selecting the menu item switches the pager; idle lets the tab's fragment show and mark
        // the messages as read.
        bottomNav().selectedItemId = R.id.messages_fragment
        idle()
    }

    @Test
    fun `messages the stylist sends back to back appear in the feed, raise the badge and are read on the messages tab`() {
        val activity = signedIn()
        // The badge counts the unread messages of the first page (the newest 50).
        val unread = server.unreadMessages(email)
        // Waits for the first page to load, and for the badge to reach the server's unread count.
        waitFor("the unread badge", { "badge ${activity.badge()}, unread $unread" }) {
            activity.feedModel().messages.value != null && activity.badge() == unread
        }

        // Within one second, a few milliseconds apart.
        val said = listOf("Your trunk ships tomorrow", "It has the linen blazer", "Tell me how it fits")
        // Five milliseconds apart, so the three messages keep distinct times and their order.
        said.forEach { server.stylistSays(email, it); Thread.sleep(5) }
        waitFor("the live messages", { "badge ${activity.badge()}" }) { activity.badge() == unread + 3 }

        activity.openMessagesTab()
        assertEquals(0, activity.badge())
        val feed = activity.feed()
        // 53 is the first page of 50 plus the three live messages.
        assertEquals(53, feed.adapter!!.itemCount)
        assertTrue(activity.texts().toString(), activity.texts().any { it.contains(said.last()) })
        // The three back to back share one header; the stylist's note a day before them has its own.
        val headed = (0..3).map {
            feed.scrollToPosition(it); idle()
            feed.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.senderName) != null
        }
        // Only the oldest of the three, at position 2, shows the sender's name, and the note a day
        // earlier, at 3, shows its own.
        assertEquals(listOf(false, false, true, true), headed)
        // The read receipt names the newest message, so the server counts nothing unread.
        waitFor("the read receipt") { server.unreadMessages(email) == 0 }
    }

    @Test
    fun `older messages page in at the top of the feed`() {
        val activity = signedIn()
        activity.openMessagesTab()
        val feed = activity.feed()
        // The first page holds exactly 50 messages.
        waitFor("the first page") { feed.adapter!!.itemCount == 50 }
        // The feed runs bottom up (newest at the bottom): scroll to its top, the oldest loaded message.
        waitFor("the older page") {
            // Scrolls up on every pass, so the load of the older page is triggered again if a pass
            // misses it.
            feed.scrollBy(0, -5000)
            feed.adapter!!.itemCount > 50
        }
        // The page asked for what came before the oldest message shown: the chat's first note ends the feed.
        val bodies = (feed.adapter as messages.MessageAdapter).messages.map { it.parts!!.first().body }
        assertEquals("Style note 1 from your stylist", bodies.last())
        // No message appears twice, so the older page does not overlap the first.
        assertEquals(bodies.size, bodies.distinct().size)
    }

    @Test
    fun `a photo in a message opens full screen`() {
        val activity = signedIn()
        activity.openMessagesTab()
        val feed = activity.feed()
        waitFor("the first page") { feed.adapter!!.itemCount > 0 }
        // The index of the first message with a photo attachment part.
        val photo = (feed.adapter as messages.MessageAdapter).messages.indexOfFirst { m ->
            m.parts.orEmpty().any { it.mimeType == "application/vnd.dalvobex.photo_attachment" }
        }
        feed.scrollToPosition(photo); idle()
        // Scrolling alone may not bind the row, so this waits until a photo view is in the feed.
        waitFor("the photo") { activity.findAll(PhotoAttachmentView::class.java, feed).isNotEmpty() }
        activity.findAll(PhotoAttachmentView::class.java, feed).first().findViewById<View>(R.id.ripple_layout_photo_attachment)!!.performClick()
        idle()
        assertEquals(R.id.photo_fragment, activity.screen())
    }

    private fun push(key: String, json: String) {
        // Hands the service the intent a received message arrives with, the payload set as an
        // extra under [key], then starts it as if the message had come in.
        Robolectric.buildService(
            FirebasePushService::class.java,
            Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra(key, json)
        ).create().startCommand(0, 1)
    }

    /**
     * The shadow of the system's notification manager lists every notification posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun `a stylist's push shows a message notification whose tap opens the messages tab`() {
        signedIn()
        push("tc_message_data", """{"body": "Dana: Your trunk ships tomorrow", "channel_id": "messaging"}""")
        // The service posts the notification off the main thread, so this waits for it.
        waitFor("the notification") { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        // The messaging style shows the message: the text before the colon becomes the sender, the
        // rest the message text.
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)!!
        assertEquals("Dana", style.messages.single().person!!.name.toString())
        assertEquals("Your trunk ships tomorrow", style.messages.single().text.toString())

        // The tap is a broadcast to NotificationBroadcastReceiver, which opens the app on the messages tab.
        notification.contentIntent.send(); idle()
        // The tap reaches the receiver, which starts the app; the next activity the shadow app
        // recorded is that start.
        val opened = shadowOf(app).nextStartedActivity
        // The intent's action is the app's messaging URI.
        assertEquals(app.getString(R.string.messaging_uri), opened.action)
        val activity = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get().also { idle() }
        assertEquals(R.id.dashboard_fragment, activity.screen())
        // Page 3 of the pager is the messages tab.
        assertEquals(3, activity.findAll(ViewPager2::class.java).first().currentItem)
    }

    @Test
    fun `a standard push shows its title and text`() {
        // This push needs no sign-in; its title, body and channel come from the payload.
        push("tc_notification_push", """{"title": "Your trunk has shipped", "body": "It arrives Friday.", "channel_id": "updates"}""")
        waitFor("the notification") { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Your trunk has shipped", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("It arrives Friday.", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // The notification is posted on the channel named in the payload.
        assertEquals("updates", notification.channelId)
    }

    @Test
    fun `signing in registers the push token and signing out removes it`() {
        val activity = signedIn()
        // The token Firebase Messaging gives the app, which the server should hold for this
        // member.
        val token = FirebaseMessaging.getInstance().token.result
        // Registration runs in the background after sign-in, so this polls the server's tokens for
        // the member.
        waitFor("the token's registration", { "${server.pushTokens(email)} vs $token" }) { token in server.pushTokens(email) }
        activity.logout("logout_account")
        // Signing out must take the same token off the server.
        waitFor("the token's removal") { token !in server.pushTokens(email) }
    }
}
