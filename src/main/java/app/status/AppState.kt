/*
 * Closed set of app states sent through a channel from producer to consumer.
 */
package app.status

sealed class AppState {

  object Idle : AppState()
  object Locked : AppState()
  object Unlocked : AppState()
  object Foreground : AppState()
  object Launched : AppState()
}
