/*
 * Gives a class name for logs, with a fixed fallback when simpleName is null.
 */
package app.util

import kotlin.reflect.KClass

fun <T : Any> KClass<T>.getLoggableName(): String = this.simpleName ?: "Anonymous Class"
