/*
 * Holds the mime-type normalization used to match message parts.
 */
package app.util

import java.util.Locale

object MimeTypes {

    /**
     * Brings a message part's mime type to the form the message views are matched on: parameters
     * after ';' are dropped, and surrounding blanks and case are ignored. For example,
     * " Text/Plain; charset=utf-8" gives "text/plain". A null type stays null.
     */
    @JvmStatic
    fun normalize(mimeType: String?): String? {
        // Locale.US makes the lowercasing independent of the device locale, which could otherwise
        // turn 'I' into a dotless i.
        return mimeType?.substringBefore(';')?.trim()?.lowercase(Locale.US)
    }
}
