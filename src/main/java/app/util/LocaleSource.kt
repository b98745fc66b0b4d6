package app.util

import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * The locale that text is formatted and compared in, the device's, and the dates the backend
 * sends (ISO 8601) written out in it.
 */
object LocaleSource {
    fun locale(): Locale = Locale.getDefault()

    fun currentLocale(): Locale = locale()

    /** For example "March 3, 2026"; null when there is no date. */
    fun formatDate(date: String?): String? = date?.let { print("MMMM d, yyyy", it) }

    /** A pickup window, for example "March 3, 9:00 AM - 5:00 PM". */
    fun formatDateRange(end: String?, start: String?): String? =
        if (start == null || end == null) null else "${print("MMMM d, h:mm a", start)} - ${print("h:mm a", end)}"

    /** From the preview to the delivery date, for example "March 3 - March 7". */
    fun formatPreviewRange(scheduledDate: String?, previewDate: String?): String? =
        if (scheduledDate == null || previewDate == null) null else "${print("MMMM d", previewDate)} - ${print("MMMM d", scheduledDate)}"

    private fun print(pattern: String, date: String): String =
        DateTimeFormat.forPattern(pattern).withLocale(locale()).print(DateTime.parse(date))
}
