// Stand-in for the device's camera app and photo gallery, which Robolectric lacks. A test
// makes an image file and sets [photo]; the camera "takes" it (writes it to the EXTRA_OUTPUT uri the
// app passed), the gallery "picks" it (returns its uri). With no photo set it reports a cancel, as a
// member backing out of the camera or gallery would.
package stubs.device

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import java.io.File

class PhotoSourceStandIn : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val file = photo
        when {
            file == null -> setResult(RESULT_CANCELED)
            intent.action == MediaStore.ACTION_IMAGE_CAPTURE -> {
                @Suppress("DEPRECATION")
                val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
                // A real camera app given no EXTRA_OUTPUT returns a thumbnail in the data extra;
                // this one cancels.
                if (output == null) {
                    setResult(RESULT_CANCELED)
                } else {
                    contentResolver.openOutputStream(output)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
                    setResult(RESULT_OK)
                }
            }
            // Returns a file uri, where a real picker returns a content uri.
            intent.action in PICK_ACTIONS && intent.type?.startsWith("image/") == true ->
                setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
            else -> setResult(RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        /** The image the camera takes or the member picks from the gallery; set by a test. */
        @JvmStatic
        var photo: File? = null

        private val PICK_ACTIONS = setOf(Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK)
    }
}
