/*
 * Decodes an image into a bitmap scaled down toward screen size, working from a temporary copy
 * that is deleted afterwards. The EXIF orientation is returned beside the bitmap, which is not
 * rotated here.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface

object ImageLoader {

    private fun readExifOrientation(absoluteFilePath: String): Int {
        val exifInterface = ExifInterface(absoluteFilePath)
        // Files without an orientation tag count as normal.
        return exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    }

    fun loadScaledBitmap(
        imageUri: String,
        fileManager: FileManager,
    ): BitmapInfo {
        var tmpFilePath: String? = null
        try {
            tmpFilePath = fileManager.copyToTemporaryFile(imageUri)
            val orientation: Int = readExifOrientation(tmpFilePath)
            val options = BitmapFactory.Options()
            // This first decode only fills outWidth and outHeight without allocating pixels, so
            // the sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(tmpFilePath, options)
            options.inJustDecodeBounds = false

            val imageHeight: Int = options.outHeight
            val imageWidth: Int = options.outWidth
            // A 4000x3000 image is landscape and targets 1920x1080, while a square image keeps the
            // portrait target.
            var requestWidth: Int = 1080
            var requestHeight: Int = 1920
            // Landscape images get the target dimensions swapped
            if (imageWidth > imageHeight) {
                requestWidth = 1920
                requestHeight = 1080
            }
            options.inSampleSize = SampleSizeCalculator.calculateInSampleSize(
                requestWidth,
                requestHeight,
                imageWidth,
                imageHeight
            )

            val bitmap: Bitmap = BitmapFactory.decodeFile(tmpFilePath, options)

            return BitmapInfo(bitmap, orientation)
        } finally {
            // This runs even when copying or decoding throws, so the temporary copy does not stay
            // on disk.
            if (!tmpFilePath.isNullOrEmpty()) {
                fileManager.deleteFile(tmpFilePath)
            }
        }
    }
}
