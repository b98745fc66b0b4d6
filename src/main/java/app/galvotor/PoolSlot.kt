/*
 * Contract for pool slots, where allocate claims one for a pool and, on release, it yields
 * continuations to resume.
 */
package app.galvotor

import kotlin.coroutines.Continuation

abstract class PoolSlot<F> {
    abstract fun allocate(flow: F): Boolean

    abstract fun collectWaiters(flow: F): Array<Continuation<Unit>?>
}
