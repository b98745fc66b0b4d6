package app.util

import java.util.Locale

/**
 * The locale that text is formatted and compared in: the device's.
 */
object LocaleSource {
    fun locale(): Locale = Locale.getDefault()

    fun currentLocale(): Locale = locale()
}
