/*
 * Stores a throwable in a coroutine context, where it is found under the class's companion key.
 */
package app.galvotor

import kotlin.coroutines.CoroutineContext

class FailedResult(@JvmField
    val cause: Throwable
) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> = Companion

    companion object Companion : CoroutineContext.Key<FailedResult>
}
