@file:JvmName("CoroutineIntrinsicsKt")
@file:JvmMultifileClass
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.throwOnFailure

/**
 * Creates an unintercepted coroutine without receiver and with result type [T].
 * This function creates a new, fresh instance of suspendable computation every time it is invoked.
 * The [completion] continuation is invoked when coroutine completes with result or exception.
 */
public fun <T> (suspend () -> T).createCoroutineUnintercepted(
    completion: Continuation<T>
): Continuation<Unit> {
    // The coroutine is built on the probed completion, so debug probes observe its creation and
    // completion.
    val probeCompletion = probeCoroutineCreated(completion)
    // A compiled suspend lambda extends BaseContinuationImpl and builds its own state machine. Any
    // other implementation is wrapped so that one resume starts it.
    return if (this is BaseContinuationImpl)
        create(probeCompletion)
    else
        createCoroutineFromSuspendFunction(probeCompletion) {
            (this as Function1<Continuation<T>, Any?>).invoke(it)
        }
}

/**
 * Creates an unintercepted coroutine with receiver type [R] and result type [T].
 *
 * See [createCoroutineUnintercepted]
 */
public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val probeCompletion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl)
        create(receiver, probeCompletion)
    else {
        createCoroutineFromSuspendFunction(probeCompletion) {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, it)
        }
    }
}

/**
 * Returns the intercepted continuation when this is a [ContinuationImpl], else this continuation.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this

// INTERNAL -------------------------------

private inline fun <T> createCoroutineFromSuspendFunction(
    completion: Continuation<T>,
    crossinline block: (Continuation<T>) -> Any?
): Continuation<Unit> {
    val context = completion.context
    // label == 0 when coroutine is not started yet (initially) or label == 1 when it was
    return if (context === EmptyCoroutineContext)
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            // The states are 0 (not started), 1 (block running or suspended) and 2 (done). Each
            // resume advances the state once.
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        // A failure passed in on the first resume is rethrown before the block
                        // runs.
                        result.throwOnFailure()
                        block(this) // run the block
                    }
                    1 -> {
                        label = 2
                        // Label 2 makes any further resume fail, and getOrThrow rethrows an
                        // exception from the suspended block.
                        result.getOrThrow() // the block had suspended; this is its result
                    }
                    else -> error("This coroutine had already completed")
                }
        }
    else
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? =
                when (label) {
                    0 -> {
                        label = 1
                        result.throwOnFailure()
                        block(this) // run the block
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow() // the block had suspended; this is its result
                    }
                    else -> error("This coroutine had already completed")
                }
        }
}
