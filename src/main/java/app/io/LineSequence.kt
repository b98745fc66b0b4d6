/*
 * Turns a BufferedReader into a lazy sequence of lines, each read only when the iterator asks for
 * it.
 */
package app.io

import java.io.BufferedReader
import java.util.NoSuchElementException

internal class LineSequence(private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        private var nextLine: String? = null
        private var done = false

        override fun next(): String {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            // hasNext has just made sure nextLine holds a line; clearing it makes the next hasNext
            // read a fresh one.
            val answer = nextLine!!
            nextLine = null
            return answer
        }

        // Reads ahead one line and remembers when the reader is exhausted
        override fun hasNext(): Boolean {
            if (nextLine == null && !done) {
                nextLine = reader.readLine()
                if (nextLine == null) {
                    // Once set, the reader is never read again, so later hasNext calls return
                    // false.
                    done = true
                }
            }
            return nextLine != null
        }

    }
}
