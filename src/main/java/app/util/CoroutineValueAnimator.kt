/*
 * Steps a float from start to end in the given scope, calling onUpdate every repeatDelay
 * milliseconds.
 */
package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoroutineValueAnimator(
    private val start: Float,
    private val end: Float,
    private val duration: Long,
    private val repeatDelay: Long = 10L,
    private val coroutineScope: CoroutineScope,
    private val onUpdate: (Float) -> Unit
) {

    fun launch() {
        coroutineScope.launch {
            // With duration 100 and repeatDelay 10, times is 10 and step is (end - start) / 10.
            // The inclusive range then makes 11 calls, the last one at end.
            val times = duration / repeatDelay
            val step = (end - start) / times
            for (i in 0..times) {
                onUpdate(start + step * i)
                delay(repeatDelay)
            }
        }
    }
}
