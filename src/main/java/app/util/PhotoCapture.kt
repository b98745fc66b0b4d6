/*
 * Starts the camera app to take a photo into an app-specific file, then loads that photo upright.
 * capturePhoto must run first: it stores the file path in the shared imagePath, which
 * getOrientedBitmap later decodes and rotates by its EXIF tag. Each capture overwrites the path,
 * and a failed file creation sets it to null.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object PhotoCapture {
    private var imagePath: String? = null

    @SuppressLint("SimpleDateFormat")
    private fun createImageFile(context: Context): File? {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // This is null when shared external storage is unavailable, and then no file is made.
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return if(storageDir != null) {
            // createTempFile adds a unique part to the name, so two captures within one second
            // still get separate files.
            File.createTempFile(
                "JPEG_${timeStamp}_",
                ".jpg",
                storageDir
            )
        } else null
    }

    private fun rotate(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix().apply {
            postRotate(angle)
        }
        // A 4000x3000 source turned by 90 degrees comes back 3000x4000, and filtering smooths the
        // rotated pixels.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

    fun getOrientedBitmap(): Bitmap? {
        return imagePath?.let { path ->
            val bitmap = BitmapFactory.decodeFile(path)
            val exif = ExifInterface(path)
            val orientation: Int = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, 0)
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    rotate(bitmap, 90f)
                }

                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    rotate(bitmap, 180f)
                }

                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    rotate(bitmap, 270f)
                }

                else -> bitmap
            }
        }
    }

    fun capturePhoto(fragment: Fragment, launcher: ActivityResultLauncher<Intent>): String? {
        val photoFile: File? = createImageFile(fragment.requireContext())
        photoFile?.also {
            // The camera app gets a content URI from the FileProvider, because handing it a file
            // path URI throws on current Android versions.
            val photoURI: Uri = FileProvider.getUriForFile(
                fragment.requireContext(),
                "com.dalvobex.member.fileprovider",
                it
            )
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                launcher.launch(this)
            }
        }
        val filePath = photoFile?.absolutePath
        imagePath = filePath
        return filePath
    }
}
