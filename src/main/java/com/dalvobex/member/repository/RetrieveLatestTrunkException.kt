/*
 * Bundles error messages into one exception whose message starts with their count.
 */
package com.dalvobex.member.repository

class RetrieveLatestTrunkException(errors: List<String>) :
    RuntimeException("${errors.size} errors detected.\n${errors.joinToString("\n")}") {
    /**
     * A single message gives a count of 1.
     */
    constructor(error: String) : this(listOf(error))
}
