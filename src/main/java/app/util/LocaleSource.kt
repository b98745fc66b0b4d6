/*
 * Formats and parses dates with Joda-Time in the device's default locale, which is read anew on
 * every call. The string formatters return null when an input is null and otherwise go through
 * print, which throws on text it cannot parse instead of returning null. daysLeftUntil compares
 * calendar dates only, so a date later today gives 0 and tomorrow gives 1.
 */
package app.util

import java.util.Date
import java.util.Locale
import org.joda.time.Days
import org.joda.time.LocalDate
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

    /** Days a delivered trunk may be tried on before its decisions are due. */
    private const val TRY_ON_DAYS = 5

    /** A due date as the backend takes it (ISO 8601), e.g. for CreateTrunkExtension; null when there is none. */
    fun formatDueDate(date: Date?): String? = date?.let { DateTime(it).toString() }

    /**
     * The try-on due date: an extension's due date as it is, else the try-on window counted from
     * the delivery date; null when the text does not parse.
     */
    fun parseDate(date: String, isExtended: Boolean): Date? = try {
        // For example, a delivery on March 3 gives March 8, while the same text with isExtended
        // true gives March 3.
        DateTime.parse(date).let { if (isExtended) it else it.plusDays(TRY_ON_DAYS) }.toDate()
    } catch (e: IllegalArgumentException) {
        null
    }

    /** For example "March 3, 2026". */
    fun formatDate(date: Date): String? = DateTimeFormat.forPattern("MMMM d, yyyy").withLocale(locale()).print(DateTime(date))

    /** Whole days from today until the date; 0 once it has passed. */
    fun daysLeftUntil(date: Date): Int = Days.daysBetween(LocalDate.now(), LocalDate(date)).days.coerceAtLeast(0)

    /**
     * DateTime.parse keeps the offset written in the text, so the time is printed in that offset
     * rather than in the device's zone.
     */
    private fun print(pattern: String, date: String): String =
        DateTimeFormat.forPattern(pattern).withLocale(locale()).print(DateTime.parse(date))
}
