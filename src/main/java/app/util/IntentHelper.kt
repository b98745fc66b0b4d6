/*
 * Builds and launches intents for dialing, app settings, the store listing, the camera, image
 * picking and email. Launchers check resolveActivity before starting, so a device with no matching
 * app never reaches startActivity. Dialing falls back to a dialog that shows the number, and the
 * store intent falls back to a web URI.
 */
package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import com.dalvobex.member.R

object IntentHelper {
    fun dialPhone(activityContext: Activity, number: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = ("tel:$number").toUri()

        // With no app for ACTION_DIAL, for example on a device without a dialer, the number is
        // shown in a dialog so the user can still read it.
        if (intent.resolveActivity(activityContext.packageManager) != null) {
            activityContext.startActivity(intent)
        } else {
            val builder = AlertDialog.Builder(activityContext)
            builder.setTitle(activityContext.getString(R.string.phone_number))
                .setMessage(number)
                .setNegativeButton(android.R.string.ok, null)
                .show()
        }
    }


    /**
     * Intent that opens the system settings page of this app
     */
    fun appSettingsIntent(context: Context) = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    ).apply {
        data = Uri.parse("package:${context.packageName}")
    }

    /**
     * Intent that opens the store listing of this app
     */
    fun appStoreIntent(context: Context) = try {
        // The native store URI is tried first; throwing when it does not resolve sends control to
        // the catch, which returns the http URI instead.
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(context.getString(R.string.app_store_native_uri))
        ).takeIf { it.resolveActivity(context.packageManager) != null }
            ?: throw ActivityNotFoundException()
    } catch (e: ActivityNotFoundException) {
        // The web fallback is returned without a resolve check, so callers should still launch it
        // through startIfResolvable.
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(context.getString(R.string.app_store_http_uri))
        )
    }

    fun imageCaptureIntent(): Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    fun filePickerIntent() = Intent().apply {
        type = "image/*"
        action = Intent.ACTION_OPEN_DOCUMENT
        addCategory(Intent.CATEGORY_OPENABLE)
        // Limits the picker to images already stored on the device.
        putExtra(Intent.EXTRA_LOCAL_ONLY, true)
    }

    /**
     * Does nothing when no activity can handle the intent, so callers get no error and no
     * feedback.
     */
    fun startIfResolvable(context: Context, intent: Intent) {
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /**
     * Sends an email using an intent
     */
    fun sendEmail(
        context: Context,
        address: String,
        subject: String? = null,
        body: String? = null
    ) {
        // An empty address launches nothing.
        if (address.isEmpty()) {
            return
        }

        val selectorIntent = Intent(Intent.ACTION_SENDTO)
            .apply {
                data = "mailto:".toUri()
            }

        val emailIntent = Intent(Intent.ACTION_SEND)
            .apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
                // Empty or null subject and body are left out instead of being sent as blank
                // extras.
                if (!subject.isNullOrEmpty()) {
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                }
                if (!body.isNullOrEmpty()) {
                    putExtra(Intent.EXTRA_TEXT, body)
                }
                // The mailto selector limits the chooser to email apps, while the ACTION_SEND
                // intent carries the recipient, subject and body.
                selector = selectorIntent
            }

        startIfResolvable(context, emailIntent)
    }
}
