package com.dalvobex.member

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvobex.member.ui.MainActivity
import com.dalvobex.member.ui.dashboard.mystyle.styleswipes.StyleSwipeCard
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import stubs.device.PhotoSourceStandIn
import java.io.File
import java.net.URL

/** The My Style tab's jobs, against the stand-in server and the stand-in camera and gallery. */
class MyStyleTest : StartJobsTest() {
    private fun signedIn(email: String, password: String): MainActivity = signedInController(email, password).get()

    /**
     * Returns the controller rather than the activity so a test can pause, stop and restart it
     * later. The password is typed into field 0, and the dashboard must be showing before the
     * bottom navigation is switched to My Style.
     */
    private fun signedInController(email: String, password: String) = launch().also { it.get().apply {
        lookUp(email)
        type(0, password)
        click(R.id.confirmButton)
        assertEquals(R.id.dashboard_fragment, screen())
        findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.my_style_fragment
        idle()
    } }

    private fun MainActivity.list(id: Int): RecyclerView {
        // Only a visible RecyclerView with this id matches, so a hidden list with the same id on a
        // screen further back is skipped; the !! below fails the test when none is shown.
        fun find(v: View): RecyclerView? = if (v is RecyclerView && v.id == id && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(findViewById(R.id.fragment_container)!!)!!
    }

    /** The shown text view (or button) with this text. */
    private fun MainActivity.shown(text: String): TextView {
        // The text must match exactly. Because a miss throws, calling this without using its
        // result works as an assertion that the text is on screen.
        fun find(v: View): TextView? = if (v is TextView && v.text.toString() == text && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(findViewById(R.id.fragment_container)!!)!!
    }

    /** The style-swipe cards on the screen. */
    private fun MainActivity.cards(): List<StyleSwipeCard> {
        // A StyleSwipeCard is returned without looking inside it, so cards nested in other cards
        // are never counted.
        fun find(v: View): List<StyleSwipeCard> = if (v is StyleSwipeCard) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } } ?: emptyList()
        return find(findViewById(R.id.fragment_container)!!)
    }

    /** Taps the list's row at [position]. */
    private fun MainActivity.tapRow(id: Int, position: Int) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // already on screen can be tapped.
        list(id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** A small JPEG the member "took". */
    private fun photo(): File = File.createTempFile("closet", ".jpg").apply {
        // A 40 by 60 bitmap filled with one colour, written as JPEG at quality 90 into a new temp
        // file.
        val bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF8B5A2B.toInt()) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The permission the screen asked for is granted, and the answer handed back. */
    private fun MainActivity.grant(): String {
        // Grants exactly what the screen last asked for, both to the app's permission state and
        // through the activity's result callback.
        val asked = shadowOf(this).lastRequestedPermission
        shadowOf(application).grantPermissions(*asked.requestedPermissions)
        onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        // single() fails the test if the screen asked for more than one permission at once.
        return asked.requestedPermissions.single()
    }

    /** The screens started for a result since the last call, but the permission requests: the camera or gallery. */
    private fun MainActivity.startedPhotoSources(): List<ShadowActivity.IntentForResult> =
        generateSequence { shadowOf(this).nextStartedActivityForResult }.toList()
            .filter { it.intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS }

    /** The camera or gallery the app opened answers (the stand-in, with the test's photo). */
    private fun MainActivity.answerPhotoSource() {
        // Draining the started-for-result queue means each call only sees screens opened since the
        // previous call; single() fails when none or several were started.
        val started = startedPhotoSources().single()
        val source = Robolectric.buildActivity(PhotoSourceStandIn::class.java, android.content.Intent(started.intent)).setup().get()
        shadowOf(this).receiveResult(started.intent, shadowOf(source).resultCode, shadowOf(source).resultIntent)
        idle()
    }

    /**
     * The member used by every test here except the two style-swipe tests.
     */
    private val quinn = "reese.harper@example.com"

    /** From the My Style tab to the wardrobe, then the add tile: the photo sources offered. */
    private fun MainActivity.photoSources(): List<String> {
        // Tile 0 of the wardrobe grid is the add tile, which opens the photo-source sheet.
        click(R.id.wardrobeView)
        assertEquals(R.id.wardrobe_fragment, screen())
        tapRow(R.id.itemListView, 0)
        val rows = sourceRows()
        return (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
    }

    /** The photo-source sheet's rows. */
    private fun sourceRows(): RecyclerView {
        // Takes the first RecyclerView found in the newest dialog, visible or not, since the sheet
        // holds one list.
        fun find(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    private fun MainActivity.pickSource(name: String) {
        val rows = sourceRows()
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.single { it.text.toString() == name }.performClick()
        idle()
        // Either source first leads to the take-photo screen, before any permission is asked.
        assertEquals(R.id.take_photo_fragment, screen())
    }

    @Test
    fun `a member adds a wardrobe item from a gallery photo, edits its note and deletes it`() {
        val activity = signedIn(quinn, "Wardrobe2024!")
        val before = server.wardrobeNotes(quinn)
        // Robolectric's device has no camera: only the gallery is offered.
        assertEquals(listOf("Choose from gallery"), activity.photoSources())
        // The add tile, the photos the member added, then the four items bought.
        val tiles = activity.list(R.id.itemListView).adapter!!.itemCount
        // For example, with two notes already on the server the grid holds 1 + 2 + 4 = 7 tiles.
        assertEquals(1 + before.size + 4, tiles)
        PhotoSourceStandIn.photo = photo()
        activity.pickSource("Choose from gallery")
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, activity.grant())
        activity.answerPhotoSource()

        activity.fields().single().editText.setText("Green scarf from my sister")
        activity.click(R.id.submitButton)
        assertEquals(R.id.wardrobe_fragment, activity.screen())
        // The server lists the new note ahead of the older ones.
        assertEquals(listOf("Green scarf from my sister") + before, server.wardrobeNotes(quinn))
        assertEquals(tiles + 1, activity.list(R.id.itemListView).adapter!!.itemCount)

        // The new item leads the grid; its page shows the note.
        activity.tapRow(R.id.itemListView, 1)
        // Position 1 is used because position 0 stays the add tile.
        assertEquals(R.id.member_created_item_details_fragment, activity.screen())
        activity.shown("Green scarf from my sister")
        // The edit and delete actions are menu items, clicked through the shadow activity.
        shadowOf(activity).clickMenuItem(R.id.edit); idle()
        assertEquals(R.id.edit_member_created_item_fragment, activity.screen())
        activity.fields().single().editText.setText("Green scarf, a gift from my sister")
        activity.shown("Save").performClick(); idle()
        assertEquals(R.id.member_created_item_details_fragment, activity.screen())
        activity.shown("Green scarf, a gift from my sister")
        assertEquals(listOf("Green scarf, a gift from my sister") + before, server.wardrobeNotes(quinn))

        shadowOf(activity).clickMenuItem(R.id.delete); idle()
        // Deleting waits for the confirmation dialog's primary button.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tcDialogPrimaryButton)!!.performClick(); idle()
        assertEquals(R.id.wardrobe_fragment, activity.screen())
        assertEquals(before, server.wardrobeNotes(quinn))
        // The grid returns to its count from before the photo was added.
        assertEquals(tiles, activity.list(R.id.itemListView).adapter!!.itemCount)
    }

    @Test
    fun `with a camera, a member takes the photo for a new wardrobe item`() {
        // The device has a camera, and its camera app (the stand-in) answers the capture intent.
        val camera = ComponentName(app, PhotoSourceStandIn::class.java)
        // Without this feature the sheet offers the gallery only, as the first test shows.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = camera.packageName; name = camera.className }
        })
        val activity = signedIn(quinn, "Wardrobe2024!")
        assertEquals(listOf("Take a photo", "Choose from gallery"), activity.photoSources())
        PhotoSourceStandIn.photo = photo()
        activity.pickSource("Take a photo")
        assertEquals(Manifest.permission.CAMERA, activity.grant())
        activity.answerPhotoSource()
        activity.fields().single().editText.setText("Navy cap")
        activity.click(R.id.submitButton)
        assertEquals(R.id.wardrobe_fragment, activity.screen())
        assertEquals("Navy cap", server.wardrobeNotes(quinn).first())
        // The new item leads the grid; its page opens.
        activity.tapRow(R.id.itemListView, 1)
        activity.shown("Navy cap")
    }

    @Test
    fun `a member opens an outfit, then the items in it`() {
        val activity = signedIn(quinn, "Wardrobe2024!")
        activity.click(R.id.outfitsView)
        assertEquals(R.id.outfits_fragment, activity.screen())
        // The two outfits, then the hint to ask the stylist for more.
        assertEquals(3, activity.list(R.id.itemListView).adapter!!.itemCount)
        // The outfits list shows the name in quotes, while the outfit's own page at the next check
        // shows it without them.
        activity.shown("\"Weekend in the city\"")
        activity.tapRow(R.id.itemListView, 0)
        assertEquals(R.id.outfit_details_fragment, activity.screen())
        activity.shown("Weekend in the city")
        // The shirt, the chinos and the boots the member added.
        assertEquals(3, activity.list(R.id.recyclerView).adapter!!.itemCount)

        activity.tapRow(R.id.recyclerView, 0)
        assertEquals(R.id.item_details_fragment, activity.screen())
        activity.shown("Oxford Shirt")
        activity.shown("Harbor & Pine")
        activity.shown("$89.50")
        // The outfits that hold the shirt: only this one.
        assertEquals(1, activity.list(R.id.outfitsRecyclerView).adapter!!.itemCount)

        // Goes back to the outfit's page; row 2 is the member's own boots, which open a different
        // details screen from a bought item.
        activity.navController!!.navigateUp(); idle()
        activity.tapRow(R.id.recyclerView, 2)
        assertEquals(R.id.member_created_item_details_fragment, activity.screen())
        activity.shown("Brown boots from the flea market")
    }

    @Test
    fun `a member swipes through a style-swipe session, and the server records the likes`() {
        val rowan = "rowan.ellis@example.com"
        val activity = signedIn(rowan, "Swipes2024!")
        activity.click(R.id.styleSwipesView)
        assertEquals(R.id.style_swipes_fragment, activity.screen())
        assertEquals(1, server.openStyleSwipeSessions(rowan))
        // Each button shows its word.
        listOf(R.string.style_swipe_like, R.string.style_swipe_dislike).forEach { activity.shown(activity.getString(it)) }
        // Like the emerald wrap dress, pass on the black one, like the cardigan.
        activity.click(R.id.likeButton)
        activity.click(R.id.dislikeButton)
        activity.click(R.id.likeButton)
        // The server keeps each swipe in order as the piece's id and the action taken.
        assertEquals(listOf("42001 swipe_like", "42002 swipe_dislike", "42003 swipe_like"), server.styleSwipes(rowan))
        // The front card's zoom opens the jeans' photos, from the style variant.
        activity.cards().single { it.position == 0 }.findViewById<View>(R.id.zoom_button)!!.performClick(); idle()
        assertEquals(R.id.image_carousel_fragment, activity.screen())
        activity.navController!!.navigateUp(); idle()
        assertEquals(R.id.style_swipes_fragment, activity.screen())
        // Leaving the screen ends the session.
        activity.navController!!.navigateUp(); idle()
        assertEquals(0, server.openStyleSwipeSessions(rowan))
    }

    @Test
    fun `back from a piece's zoom, the next page of style swipes fills the cards`() {
        val activity = signedIn("rowan.ellis@example.com", "Swipes2024!")
        // The server's first page holds one piece, so the cards behind it wait for the next page.
        server.failNext("style-swipes/products", 200, """{"products":[{"image_url":"${app.getString(R.string.https_domain)}members/style-swipes/images/42001.png","style_variant_id":"42001","version":1}]}""")
        activity.click(R.id.styleSwipesView)
        activity.cards().single { it.position == 0 }.findViewById<View>(R.id.zoom_button)!!.performClick(); idle()
        activity.navController!!.navigateUp(); idle()
        activity.click(R.id.likeButton); idle(60)
        // Four cards having an image shows the next page was fetched and spread over the cards
        // after coming back from the zoom.
        assertEquals(4, activity.cards().count { it.imageUrl != null })
    }

    @Test
    fun `the style preferences open in the web view, from the stand-in server`() {
        val activity = signedIn(quinn, "Wardrobe2024!")
        activity.click(R.id.stylePreferencesView)
        assertEquals(R.id.web_view_fragment, activity.screen())
        val page = shadowOf(activity.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
        assertEquals(app.getString(R.string.https_domain) + "style-preferences", page)
        assertTrue(URL(page).readText().contains("Style preferences"))
    }

    @Test
    fun `a member who refuses photo access is told why, and the gallery opens once it is allowed in settings`() {
        // The controller is kept so the activity can be stopped and restarted as if the member
        // visited the settings.
        val controller = signedInController(quinn, "Wardrobe2024!")
        val activity = controller.get()
        activity.photoSources()
        activity.pickSource("Choose from gallery")
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), asked.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        activity.shown("Allow photo access in Settings to choose a photo.")
        // After a refusal neither the camera nor the gallery is started.
        assertEquals(emptyList<Any>(), activity.startedPhotoSources())

        // The member opens the settings, allows photo access there and comes back.
        activity.shown("Open settings").performClick()
        controller.pause().stop()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The permission is granted while the activity is stopped, so the gallery opening must
        // come from the restart and resume path.
        controller.restart().start().resume(); idle()
        // The gallery is opened as a document picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, activity.startedPhotoSources().single().intent.action)
    }
}
