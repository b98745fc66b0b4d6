/*
 * Signals an absent auth field; the message uses the field's value.
 */
package com.dalvobex.member.util.auth

import security.AuthFieldType

class MissingCredentialsException(field: AuthFieldType) :
    RuntimeException("Missing ${field.value}") {
    val missingField: AuthFieldType = field
}
