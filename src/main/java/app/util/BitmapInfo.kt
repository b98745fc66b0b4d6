/*
 * Pairs a decoded bitmap with the EXIF orientation read from its source file.
 */
package app.util

import android.graphics.Bitmap

data class BitmapInfo(val bitmap: Bitmap, val exifOrientation: Int)
