/*
 * Bundles Apollo GraphQL errors into one exception holding all their messages.
 */
package com.dalvobex.member.util.apollo

import com.apollographql.apollo.api.Error as ApolloError

class ApolloResultException(errors: String) : Exception(errors) {
    companion object {
        fun fromErrors(errors: List<ApolloError>): ApolloResultException {
            var errorString = ""

            errors.forEach {
                // Every message gets a trailing newline; an empty list leaves the message empty.
                errorString = errorString.plus("${it.message()}\n")
            }

            return ApolloResultException(errorString)
        }
    }
}
