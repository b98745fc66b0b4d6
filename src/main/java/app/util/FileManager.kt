/*
 * File operations for temporary copies and rotated bitmaps, returning file paths as strings.
 */
package app.util

import android.graphics.Bitmap

interface FileManager {

    fun clearTemporaryFiles()
    fun deleteFile(filePath: String)
    fun saveRotatedBitmap(bitmap: Bitmap, rotation: Int): String
    fun copyToTemporaryFile(imageUri: String): String
}
