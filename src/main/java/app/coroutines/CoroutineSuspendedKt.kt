@file:JvmName("CoroutineIntrinsicsKt")
@file:JvmMultifileClass

package app.coroutines

/**
 * Returns the marker value that signals a suspended coroutine.
 */
public fun getCoroutineSuspended(): Any = CoroutineSingletons.COROUTINE_SUSPENDED
