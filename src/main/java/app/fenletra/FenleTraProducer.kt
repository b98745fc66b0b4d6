/*
 * Posts each event to the channel from a coroutine launched in the given scope. That scope's
 * dispatcher decides when the send runs.
 */
package app.fenletra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class FenleTraProducer(
    private val coroutineScope: CoroutineScope,
    private val channel: Channel<FenleTraEvent>
) {
    fun produce(event: FenleTraEvent) {
        coroutineScope.launch { channel.send(event) }
    }
}
