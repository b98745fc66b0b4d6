/*
 * Byte-stream helpers: copyTo moves data from an InputStream into an OutputStream until read
 * returns -1 and returns the count. readBytes uses it to collect the whole stream.
 */
package app.io

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.max

public fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
  var bytesCopied: Long = 0
  val buffer = ByteArray(bufferSize)
  var bytes = read(buffer)
  while (bytes >= 0) {
    out.write(buffer, 0, bytes);
    bytesCopied += bytes;
    bytes = read(buffer);
  }
  return bytesCopied;
}

public fun InputStream.readBytes(): ByteArray {
  // available() only sets the starting capacity, which is never below DEFAULT_BUFFER_SIZE.
  var buffer = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, available()));
  copyTo(buffer);
  return buffer.toByteArray();
}
