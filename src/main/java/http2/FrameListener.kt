package http2

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/**
 * A listener for HTTP/2 streams and frames.
 */
interface FrameListener {

  /**
   * Returns whether the stream with the given request headers is allowed.
   */
  fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

  /**
   * Returns whether the stream with the given response headers is allowed.
   */
  fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

  @Throws(IOException::class)
  fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean

  fun onRstStream(streamId: Int, errorCode: ErrorCode)

  companion object {
    @JvmField
    val NO_OP: FrameListener = NoOpFrameListener()

    // Allows every stream, ignores resets and discards all data.
    private class NoOpFrameListener : FrameListener {
      override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>) = true

      override fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean) = true

      override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
        // Consumes the payload even though it is discarded, so later reads from the source start
        // after these bytes.
        source.skip(byteCount.toLong())
        return true
      }

      override fun onRstStream(streamId: Int, errorCode: ErrorCode) { /* no-op */
      }
    }
  }
}
