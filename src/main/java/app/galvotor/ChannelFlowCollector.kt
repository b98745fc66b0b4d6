/*
 * Turns a send channel into a flow collector, where emit suspends until the channel accepts the
 * value.
 */
package app.galvotor

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class ChannelFlowCollector<T>(private val channel: SendChannel<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
