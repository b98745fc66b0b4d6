/*
 * Sends each AppState on the channel from a new coroutine in the given scope, so produce returns
 * before the send completes.
 */
package app.status

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class AppStateProducer(
  private val coroutineScope: CoroutineScope,
  private val channel: Channel<AppState>
) {

  fun produce(appStates: AppState) {
    coroutineScope.launch {
      channel.send(appStates)
    }
  }

}
