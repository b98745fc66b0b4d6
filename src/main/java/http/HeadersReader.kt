package http

import java.io.IOException
import okio.BufferedSource
import q8.u_2

/** Reads message headers from [source]. */
class HeadersReader(private val source: BufferedSource) {
    /**
     * The whole reader shares one budget: every line read, blank or not, is charged against the
     * same 262,144.
     */
    private var headerLimit = HEADER_LIMIT.toLong()

    /** Reads headers line-by-line until a blank line. */
    @Throws(IOException::class)
    fun readHeaders(): u_2 {
        val result = u_2.a()
        while (true) {
            val line = readLine()
            // The blank line ends the headers and is not added.
            if (line.isEmpty()) break
            result.c(line)
        }
        return result.f()
    }

    @Throws(IOException::class)
    fun readLine(): String {
        val line = source.x(headerLimit)
        headerLimit -= line.length
        return line
    }

    companion object {
        /** Upper bound on the total length of all header lines read by one reader. */
        private const val HEADER_LIMIT = 256 * 1024
    }
}
