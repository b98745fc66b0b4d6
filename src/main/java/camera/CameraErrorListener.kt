/*
 * Receives camera failures on the main thread, with the Throwable as cause.
 */
package camera

import androidx.annotation.MainThread

interface CameraErrorListener {
  @MainThread
  fun onError(cause: Throwable)
}
