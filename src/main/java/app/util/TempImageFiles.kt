/*
 * Manages JPEG files in a tmpPhotos folder under the app cache directory. Each save or copy
 * creates a new, uniquely named photo*.jpg there and returns its absolute path.
 * clearTemporaryFiles deletes the whole folder, and the next save recreates it. deleteFile removes
 * whatever path it is given and ignores blank paths.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

class TempImageFiles(private val context: Context) : FileManager {

    /**
     * Children are deleted before their directory because File.delete fails on a non-empty
     * directory. Any failed deletes are ignored.
     */
    private fun deleteRecursively(toDelete: File) {
        if (toDelete.isDirectory) {
            toDelete.listFiles()?.forEach {
                deleteRecursively(it)
            }
            toDelete.delete()
        } else {
            toDelete.delete()
        }
    }

    /**
     * The folder is created on demand, so saves after clearTemporaryFiles still have somewhere to
     * write.
     */
    private fun getTempPhotoDirectory2() = File("${context.cacheDir}/tmpPhotos").apply { if (!exists()) mkdir() }

    private fun createTempPhotoFile() = File.createTempFile("photo", ".jpg", getTempPhotoDirectory2())

    override fun clearTemporaryFiles() {
        deleteRecursively(getTempPhotoDirectory2())
    }

    override fun deleteFile(filePath: String) {
        if (filePath.trim().isEmpty())
            return

        File(filePath).delete()
    }

    override fun saveRotatedBitmap(bitmap: Bitmap, rotation: Int): String {
        val file = createTempPhotoFile()

        // Writes at JPEG quality 85. use closes the stream before ExifInterface reopens the file.
        file.outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it)
        }

        val filename = file.absolutePath
        val ei = ExifInterface(filename)
        // The pixels are not rotated; only the EXIF orientation tag is set, so rotation is read as
        // an orientation code.
        ei.setAttribute(ExifInterface.TAG_ORIENTATION, rotation.toString())
        ei.saveAttributes()
        return filename
    }

    override fun copyToTemporaryFile(imageUri: String): String {
        return copyUriToTempFile(Uri.parse(imageUri))
    }

    fun copyUriToTempFile(imagePath: Uri): String {
        val file = createTempPhotoFile()

        // If the resolver returns no stream, nothing is copied and the path of the empty file is
        // still returned.
        context.contentResolver.openInputStream(imagePath)?.use {
            FileOutputStream(file).use { fileOutputStream ->
                it.copyTo(fileOutputStream)
            }
        }

        return file.absolutePath
    }
}
