package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * Launches a new coroutine on [this] [CoroutineScope] that will continue to run when one of
 * its child coroutines fail.
 */
fun <R> CoroutineScope.launchSupervisor(
    block: suspend CoroutineScope.() -> R,
): Job = launch { supervisorScope(block) }
