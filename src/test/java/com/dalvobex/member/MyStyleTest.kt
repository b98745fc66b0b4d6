package com.dalvobex.member

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvobex.member.ui.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.device.PhotoSourceStandIn
import java.io.File

/** The My Style tab's jobs, against the stand-in server and the stand-in camera and gallery. */
class MyStyleTest : StartJobsTest() {
    private fun signedIn(email: String, password: String): MainActivity = launch().get().apply {
        lookUp(email)
        type(0, password)
        click(R.id.confirmButton)
        assertEquals(R.id.dashboard_fragment, screen())
        findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.my_style_fragment
        idle()
    }

    private fun MainActivity.list(id: Int): RecyclerView {
        fun find(v: View): RecyclerView? = if (v is RecyclerView && v.id == id && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(findViewById(R.id.fragment_container)!!)!!
    }

    /** The shown text view (or button) with this text. */
    private fun MainActivity.shown(text: String): TextView {
        fun find(v: View): TextView? = if (v is TextView && v.text.toString() == text && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(findViewById(R.id.fragment_container)!!)!!
    }

    /** Taps the list's row at [position]. */
    private fun MainActivity.tapRow(id: Int, position: Int) {
        list(id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** A small JPEG the member "took". */
    private fun photo(): File = File.createTempFile("closet", ".jpg").apply {
        val bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF8B5A2B.toInt()) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The permission the screen asked for is granted, and the answer handed back. */
    private fun MainActivity.grant(): String {
        val asked = shadowOf(this).lastRequestedPermission
        shadowOf(application).grantPermissions(*asked.requestedPermissions)
        onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        return asked.requestedPermissions.single()
    }

    /** The camera or gallery the app opened answers (the stand-in, with the test's photo). */
    private fun MainActivity.answerPhotoSource() {
        val started = shadowOf(this).nextStartedActivityForResult
        val source = Robolectric.buildActivity(PhotoSourceStandIn::class.java, android.content.Intent(started.intent)).setup().get()
        shadowOf(this).receiveResult(started.intent, shadowOf(source).resultCode, shadowOf(source).resultIntent)
        idle()
    }

    @Test
    fun `a member adds a wardrobe item from a gallery photo, edits its note and deletes it`() {
        val activity = signedIn("quinn.harper@example.com", "Wardrobe2024!")
        activity.click(R.id.wardrobeView)
        assertEquals(R.id.wardrobe_fragment, activity.screen())
        // The add tile, the photo the member added before, then the four items bought.
        assertEquals(6, activity.list(R.id.itemListView).adapter!!.itemCount)

        activity.tapRow(R.id.itemListView, 0)
        val sources = ShadowDialog.getLatestDialog()
        PhotoSourceStandIn.photo = photo()
        fun row(v: View): TextView? = if (v is TextView && v.text.toString() == "Choose from gallery") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }
        row(sources.window!!.decorView)!!.performClick(); idle()
        assertEquals(R.id.take_photo_fragment, activity.screen())
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, activity.grant())
        activity.answerPhotoSource()

        activity.fields().single().editText.setText("Green scarf from my sister")
        activity.click(R.id.submitButton)
        assertEquals(R.id.wardrobe_fragment, activity.screen())
        assertEquals(listOf("Green scarf from my sister", "Brown boots from the flea market"), server.wardrobeNotes("quinn.harper@example.com"))
        assertEquals(7, activity.list(R.id.itemListView).adapter!!.itemCount)

        // The new item leads the grid; its page shows the note.
        activity.tapRow(R.id.itemListView, 1)
        assertEquals(R.id.member_created_item_details_fragment, activity.screen())
        assertEquals("Green scarf from my sister", activity.shown("Green scarf from my sister").text.toString())
        shadowOf(activity).clickMenuItem(R.id.edit); idle()
        assertEquals(R.id.edit_member_created_item_fragment, activity.screen())
        activity.fields().single().editText.setText("Green scarf, a gift from my sister")
        activity.shown("Save").performClick(); idle()
        assertEquals(R.id.member_created_item_details_fragment, activity.screen())
        activity.shown("Green scarf, a gift from my sister")
        assertEquals("Green scarf, a gift from my sister", server.wardrobeNotes("quinn.harper@example.com")[0])

        shadowOf(activity).clickMenuItem(R.id.delete); idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tcDialogPrimaryButton)!!.performClick(); idle()
        assertEquals(R.id.wardrobe_fragment, activity.screen())
        assertEquals(listOf("Brown boots from the flea market"), server.wardrobeNotes("quinn.harper@example.com"))
        assertEquals(6, activity.list(R.id.itemListView).adapter!!.itemCount)
    }
}
