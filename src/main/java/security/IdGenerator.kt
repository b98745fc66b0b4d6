/*
 * Gives the device identifier, random UUID strings, and a compact random token made from a UUID's
 * 16 bytes.
 */
package security

import android.util.Base64
import com.dalvobex.member.data.model.trustev.DeviceInformation
import java.nio.ByteBuffer
import java.util.UUID

object IdGenerator {

    fun getDeviceId(): String {
        return DeviceInformation.getDeviceIdentifier()
    }

    fun generateRandomToken(): String {
        val uuid: UUID = UUID.randomUUID()
        // Two longs of 8 bytes each hold the whole 128-bit UUID.
        val buffer: ByteBuffer = ByteBuffer.allocate(2 * 8)
        buffer.putLong(uuid.mostSignificantBits)
        buffer.putLong(uuid.leastSignificantBits)
        val bytes = buffer.array()

        // Clear the sign bit of the first byte.
        bytes[0] = (bytes[0].toInt() and 0x7f).toByte()
        val base64 = Base64.encodeToString(bytes, Base64.URL_SAFE)
        // 16 bytes encode to 24 characters ending in "==" plus a line break; stripping both leaves
        // a 22-character token.
        return base64.replace("=", "").trim()
    }

    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }
}
