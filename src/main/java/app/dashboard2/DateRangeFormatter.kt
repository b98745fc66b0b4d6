/*
 * Turns two ISO-style date strings into one short range label, leaving out the repeated month or
 * year when both dates share it.
 */
package app.dashboard2

import java.util.Locale
import org.joda.time.DateTime

object DateRangeFormatter {
    fun formatRange(startDate: String, endDate : String): String {
        val startString = DateTime(startDate)
        val endString = DateTime(endDate)
        // Locale.US keeps the month abbreviations in English whatever the device locale is.
        val month = startString.toString("MMM", Locale.US)
        val endingMonth = endString.toString("MMM", Locale.US)

        val startingDay = startString.dayOfMonth().get()
        val endingDay = endString.dayOfMonth().get()

        val startingYear = startString.year
        val endingYear = endString.year

        if (startingYear != endingYear) {
            return "$month $startingDay $startingYear - $endingMonth $endingDay $endingYear"
        }
        // Reached only when the years match; for example, the 5th and the 12th of the same March
        // give "Mar 5 - 12, " followed by the year.
        if (month == endingMonth) {
            return "$month $startingDay - $endingDay, $endingYear"
        }
        return "$month $startingDay - $endingMonth $endingDay, $endingYear"
    }
}
