/*
 * Pairs each authentication field kind with its string value.
 */
package security

enum class AuthFieldType(val value: String) {
    EMAIL("email"),
    PASSWORD("password")
}
