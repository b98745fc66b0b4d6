/*
 * Reads a raw resource, found by its name at runtime, into a single UTF-8 string.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

class RawResourceReader(private val context: Context) {
    private val resources: Resources = context.resources

    fun readRawResource(fileName: String): String {
        // An unknown name gives id 0, and openRawResource then throws Resources.NotFoundException.
        val resourceId = resources.getIdentifier(fileName, "raw", context.packageName)
        val inputStream: InputStream = resources.openRawResource(resourceId)
        val inputStreamReader = InputStreamReader(inputStream, Charsets.UTF_8)
        val bufferedReader = BufferedReader(inputStreamReader)
        return bufferedReader.readText()
    }
}
