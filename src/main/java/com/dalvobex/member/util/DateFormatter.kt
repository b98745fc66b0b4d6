/*
 * Converts between strings and Joda LocalDateTime, building a formatter from the pattern on every
 * call, so an invalid pattern fails at the call that uses it.
 */
package com.dalvobex.member.util

import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

/**
 * Reads and writes the backend's dates with a given pattern, in the device's time zone.
 */
object DateFormatter {
    /**
     * Throws IllegalArgumentException when date does not fit pattern.
     */
    fun parse(date: String, pattern: String): LocalDateTime =
        DateTimeFormat.forPattern(pattern).parseLocalDateTime(date)

    fun format(date: LocalDateTime, pattern: String): String =
        DateTimeFormat.forPattern(pattern).print(date)
}
