/*
 * Hands out reusable slots from a growable array guarded by the pool's own monitor. acquire scans
 * round-robin from where the last search stopped, creating slots lazily, until one agrees to be
 * allocated. release takes the freed slot's waiting continuations and resumes them. An optional
 * counter flow is raised per acquire and lowered per release, both outside the lock.
 */
package app.galvotor

import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

abstract class ObjectPool<S : PoolSlot<ObjectPool<S>>> {
    private var slots: Array<S?>? = null

    protected var activeCount = 0
        private set

    private var nextIndex = 0

    private var waiters: MutableStateFlow<Int>? = null

    protected fun acquire(): S {
        var poolSlot: S? = null
        val backlog: MutableStateFlow<Int>? = synchronized(this) {
            val current = slotArray
            var newSlots: Array<S?> = current
                ?: newSlotArray(2).also { slots = it }
            // A fresh two-slot array is used as is, while an existing one doubles once the active
            // count reaches its size, so 2 active in 2 slots gives 4.
            if (current != null && activeCount >= newSlots.size) {
                newSlots = Arrays.copyOf(newSlots, newSlots.size * 2)
                slots = newSlots
            }
            var i = nextIndex
            while (true) {
                val slot = newSlots[i] ?: createSlot().also { newSlots[i] = it }
                poolSlot = slot
                if (++i >= newSlots.size) {
                    i = 0
                }
                if (slot.allocate(this)) break
            }
            nextIndex = i
            activeCount++
            waiters
        }
        backlog?.let { it.update { count -> count + 1 } }
        @Suppress("UNCHECKED_CAST")
        return poolSlot as S
    }

    protected fun release(slot: S) {
        val pending: MutableStateFlow<Int>?
        val resumeList: Array<Continuation<Unit>?>
        synchronized(this) {
            activeCount--
            pending = waiters
            if (activeCount == 0) {
                nextIndex = 0
            }
            resumeList = slot.collectWaiters(this)
        }
        // Continuations are resumed after the lock is released, so resumed code never runs while
        // holding the pool's monitor.
        for (continuation in resumeList) {
            continuation?.resume(Unit)
        }
        pending?.let { it.update { count -> count - 1 } }
    }

    protected abstract fun createSlot(): S

    protected abstract fun newSlotArray(size: Int): Array<S?>

    protected val slotArray: Array<S?>?
        get() = slots
}
