package app.fenletra

import androidx.annotation.CallSuper
import app.analytics.AnalyticsEvent
import com.dalvobex.member.ui.dashboard.homepage.FenleTraView

/**
 * Base class for binding a [TrunkModel] to a [FenleTraView].
 */
abstract class FenleTraBinder {
    /**
     * The callback notifying when an action occurs when handling the [TrunkModel]
     */
    private var callback: ((FenleTraAction) -> Unit)? = null

    /**
     * Only subclasses can read the callback to report actions. It is null until setCallback is
     * called, or after null is passed to it.
     */
    protected fun getCallback(): ((FenleTraAction) -> Unit)? = callback

    fun setCallback(callback: ((FenleTraAction) -> Unit)?) {
        this.callback = callback
    }

    /**
     * Resets [view] before it is bound; subclasses must call through.
     */
    @CallSuper
    open fun onViewAttached(view: FenleTraView) {
        // Clears the view before any subclass binding runs, which is why overrides must call
        // through.
        view.reset()
    }

    abstract fun createModel(): AnalyticsEvent?

    /**
     * Handles the given [TrunkModel].
     */
    abstract fun handleEvent(event: TrunkModel?)
}
