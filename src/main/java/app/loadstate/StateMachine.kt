/*
 * Turns integer states from a LiveData into listener callbacks. observeStates attaches a forever
 * observer that feeds onStateChanged until the owner is destroyed. It also attaches a
 * lifecycle-bound observer that runs handleState and then rewrites a blocking state to the loaded
 * state. handleState calls onReset first for any state outside the stable set, then dispatches on
 * the state.
 */
package app.loadstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.logging.Logger

open class StateMachine(open val listener: StateCallbacks) {

    protected val stableStates: MutableSet<Int> = mutableSetOf(ERROR_STATE, UNLOADED_STATE)
    private val blockingStates: Set<Int> = setOf(UNLOADED_STATE)

    private var transitionCount = 0

    // Once a blocking state has been handled, the observed value moves on to LOADED_STATE.
    private fun postIfBlocking(
        state: Int,
        observableState: MutableLiveData<Int>
    ) {
        // For example, an unloaded value shows the spinner and then becomes the loaded value,
        // which is handled next as not stable, giving onReset, a possible onFirstLoad, then
        // onLoaded.
        Unit.takeIf { blockingStates.contains(state) }?.let {
            observableState.value = LOADED_STATE
        }
    }

    private fun onStateLiveData(
        stateMachine: StateMachine,
        observableState: LiveData<Int>,
        integer: Int
    ) {
        stateMachine.handleState(integer)
        // The cast runs on every value, so the observed LiveData must be mutable.
        stateMachine.postIfBlocking(integer, observableState as MutableLiveData<Int>)
    }

    fun observeStates(observableState: LiveData<Int>, lifecycleOwner: LifecycleOwner) {
        val foreverObserver = Observer<Int> { onStateChanged(it) }
        observableState.observeForever(foreverObserver)
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) observableState.removeObserver(foreverObserver)
        })
        observableState.observe(lifecycleOwner) {
                onStateLiveData(
                    this@StateMachine,
                    observableState,
                    it
                )
            }
    }

    /**
     * Subclasses fed by observeStates must override this, since the forever observer calls it for
     * each value and the base version throws.
     */
    open fun onStateChanged(state: Int) {
        throw NullPointerException()
    }

    protected open fun handleState(state: Int) {
        Logger.log("manageState: " + state)
        if (!(state in stableStates)) {
            listener.onReset()
            Logger.log("manageState: onResetState")
        }
        when (state) {
            ERROR_STATE -> listener.onFailed()
            DONE_STATE -> {
                transitionCount = 0
                listener.onFinished()
            }
            LOADED_STATE -> {
                // Post-increment, so with a count of 0 the first load fires and the count becomes
                // 1, and later loaded states skip it until a done state resets the count to 0.
                if (transitionCount++ < 1) listener.onFirstLoad()
                listener.onLoaded()
            }
            LOADING_STATE -> listener.onLoading()
            UNLOADED_STATE -> listener.showSpinner()
            else -> Unit
        }
    }

    private companion object {
        private const val UNLOADED_STATE = 2147483643

        private const val LOADING_STATE = 2147483644

        private const val LOADED_STATE = 2147483645

        private const val DONE_STATE = 2147483646

        private const val ERROR_STATE = Int.MAX_VALUE
    }
}
