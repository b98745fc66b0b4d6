/*
 * Helpers that copy a Reader into a Writer, go through or collect its lines, or read all of its
 * text. forEachLine wraps the reader in a BufferedReader if needed and closes it through
 * closeFinally. readLines builds on forEachLine, and readText builds on copyTo.
 */
package app.io

import java.io.BufferedReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

public fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    val buffer = CharArray(bufferSize)
    var bytesCopied = 0L
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes
        bytes = read(buffer)
    }
    return bytesCopied
}

// Calls action for every line and closes the reader afterwards
public fun Reader.forEachLine(action: (line: String) -> Unit) {
    val reader = this as? BufferedReader ?: BufferedReader(this, DEFAULT_BUFFER_SIZE)
    var exception: Throwable? = null
    try {
        for (line in reader.lineSequence()) {
            action(line)
        }
    } catch (e: Throwable) {
        exception = e
        // The exception is stored first so that closeFinally can attach a close failure to it.
        throw e
    } finally {
        reader.closeFinally(exception)
    }
}

/**
 * constrainOnce makes a second iteration throw, because a reader cannot be rewound.
 */
public fun BufferedReader.lineSequence(): Sequence<String> = LineSequence(this).constrainOnce()


public fun Reader.readLines(): List<String> {
    val result = ArrayList<String>()
    forEachLine { result.add(it) }
    return result
}

public fun Reader.readText(): String {
    val sw = StringWriter()
    copyTo(sw)
    return sw.toString()
}
