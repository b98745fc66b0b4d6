package app.util

import androidx.lifecycle.MutableLiveData

/**
 * Re-assigns the current value so that observers are notified again
 */
fun <T> MutableLiveData<T>.refresh() {
    // Setting the same value still notifies observers. Like any value assignment, this must run on
    // the main thread.
    value = value
}
