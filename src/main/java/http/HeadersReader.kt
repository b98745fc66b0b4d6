package http

import java.io.IOException
import okio.BufferedSource
import okhttp3.Headers
import okhttp3.internal.addHeaderLenient

/** Reads message headers from [source]. */
class HeadersReader(private val source: BufferedSource) {
    /**
     * The whole reader shares one budget: every line read, blank or not, is charged against the
     * same 262,144.
     */
    private var headerLimit = HEADER_LIMIT.toLong()

    /** Reads headers line-by-line until a blank line. */
    @Throws(IOException::class)
    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = readLine()
            // The blank line ends the headers and is not added.
            if (line.isEmpty()) break
            addHeaderLenient(result, line)
        }
        return result.build()
    }

    @Throws(IOException::class)
    fun readLine(): String {
        val line = source.readUtf8LineStrict(headerLimit)
        headerLimit -= line.length
        return line
    }

    companion object {
        /** Upper bound on the total length of all header lines read by one reader. */
        private const val HEADER_LIMIT = 256 * 1024
    }
}
