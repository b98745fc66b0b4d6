/*
 * Encodes a string as UTF-8 bytes for HmacSigner's key and message.
 */
package security

fun String.toBytes(): ByteArray = this.toByteArray(Charsets.UTF_8)
