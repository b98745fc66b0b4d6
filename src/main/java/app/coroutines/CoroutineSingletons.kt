/*
 * Enum whose COROUTINE_SUSPENDED constant getCoroutineSuspended returns as the suspension marker.
 */
package app.coroutines

enum class CoroutineSingletons { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
