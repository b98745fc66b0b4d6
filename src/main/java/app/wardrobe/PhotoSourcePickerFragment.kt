/*
 * A bottom sheet that builds its list of photo sources when the base class asks for an adapter.
 * Camera comes first, but only if the device reports a camera and some app resolves the capture
 * intent. Gallery is always added last. Analytics records whether a usable camera app was found.
 */
package app.wardrobe

import android.content.pm.PackageManager

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.dialogs.BaseBottomSheetDialogFragment
import app.util.IntentHelper

import com.dalvobex.member.R

class PhotoSourcePickerFragment(
    var analyticsManager: AnalyticsManager,
    private val clickListener: PhotoSourceAdapter.PhotoSourceListener
) : BaseBottomSheetDialogFragment() {

    override fun createAdapter(): RecyclerView.Adapter<*> {
        val sources = mutableListOf<PhotoSource>()
        // With no context the camera check is skipped, no analytics event fires, and only gallery
        // is offered.
        context?.packageManager?.let { packageManager ->
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                IntentHelper.imageCaptureIntent().takeIf { it.resolveActivity(packageManager) != null }?.apply {
                    sources.add(PhotoSource.CAMERA)
                    analyticsManager.trackEvent(AnalyticsEvent.DEVICE_HAS_VALID_CAMERA_APP)
                } ?: analyticsManager.trackEvent(AnalyticsEvent.DEVICE_HAS_NO_VALID_CAMERA_APP)
            }
        }
        sources.add(PhotoSource.GALLERY)
        return PhotoSourceAdapter(sources, clickListener, this)
    }

    enum class PhotoSource(@StringRes val displayStringResourceId: Int) {
        CAMERA(R.string.take_photo),
        GALLERY(R.string.choose_from_gallery)
    }
}
