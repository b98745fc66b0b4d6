/*
 * Closes a nullable resource; any failure while closing is added as suppressed to cause.
 */
package app.io

import java.io.Closeable

internal fun Closeable?.closeFinally(cause: Throwable?): Unit = when {
	this == null -> Unit
	cause == null -> close()
	else ->
		try {
			close()
		}
		catch (closeException: Throwable) {
			cause.addSuppressed(closeException)
		}
}
