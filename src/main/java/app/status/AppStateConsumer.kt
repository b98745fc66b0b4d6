/*
 * Delivers each AppState from the channel only to the newest consumer that is still registered and
 * reachable. Registrations go into a weak map and onto a stack of weak references, and consume
 * pops stale entries before calling the callback on top.
 */
package app.status

import app.logging.Logger
import app.util.WeakReferenceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Stack
import java.util.WeakHashMap

class AppStateConsumer(
  coroutineScope: CoroutineScope,
  channel: Channel<AppState>,
  private val weakReferenceFactory: WeakReferenceFactory,
  private val log: Logger
) {

  /**
   * Weak keys let a consumer object be collected without removeConsumer being called, and its
   * callback then leaves the map.
   */
  private val consumers = WeakHashMap<Any, (AppState) -> Unit>()

  private val consumerStack: Stack<WeakReference<Any>> = Stack()

  init {
    coroutineScope.launch {
      for (appState in channel) {
        consume(appState)
      }
    }
  }

  fun addConsumer(consumer: Any, consumeFunction: (AppState) -> Unit) {
    consumers[consumer] = consumeFunction
    consumerStack.push(weakReferenceFactory.createWeakReference(consumer))
  }

  fun removeConsumer(consumer: Any) { consumers.remove(consumer) }

  @Synchronized
  private fun consume(appState: AppState) {
    // Pops while the top referent is not a key of consumers, which covers removed objects and
    // collected ones whose get() gives null; the break stops at an empty stack.
    while ((topReferenceCleared(consumerStack)) || (!consumers.containsKey(topReference(consumerStack)))) {
      if (consumerStack.isEmpty()) break
      consumerStack.pop()
    }
    if (consumerStack.isNotEmpty()) {
      consumers[topReference(consumerStack)]?.let { consumer ->
        consumer(appState)
      }
    } else {
      log.debug("AppStatusConsumer stack is empty, but consume was invoked.")
    }
  }

  private fun topReference(stack: Stack<WeakReference<Any>>) : Any? {
    return peekTop(stack)?.get()
  }

  private fun topReferenceCleared(stack: Stack<WeakReference<Any>>) : Boolean {
    return peekTop(stack) == null
  }

  // Like peek, but returns null when the stack is empty.
  private fun <T> peekTop(stack: Stack<T>) : T?{
    return if (stack.empty()) null else stack.peek()
  }

}
