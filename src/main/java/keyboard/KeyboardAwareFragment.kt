/*
 * Hides keyboardView while the soft keyboard is up and shows it again when the keyboard goes down.
 * On API R and above, the window insets are watched through KeyboardObserver, set up in
 * onViewCreated unless keyboardHandled is true. Below R, a KeyboardUtil receiver is attached in
 * onResume and detached in onPause, and keyboardHandled is not consulted. If toggling the view
 * throws NullPointerException, the matching event is queued and replayed on the next onResume.
 */
package keyboard

import android.os.Build
import android.os.Bundle
import android.view.View
import app.dialogs.ViewVisibility
import base.BaseFragment
import com.dalvobex.member.util.keyboard.KeyboardUtil
import com.dalvobex.member.util.keyboard.KeyboardUtil.Event
import java.util.LinkedList
import java.util.Queue

abstract class KeyboardAwareFragment : BaseFragment() {
    abstract val keyboardView: View

    /**
     * Read only in onViewCreated after super returns, so a subclass must set it before then; it
     * has no effect below API R.
     */
    protected var keyboardHandled = false // some of the fragments might handle keyboard their own way

    /**
     * Lazy, so the same receiver instance is passed to both attachReceiver and detachReceiver.
     */
    private val keyboardHelper by lazy {
        KeyboardUtil.KeyboardReceiver { event ->
            handleKeyboardEvent(event)
        }
    }

    /**
     * Replays events that failed while the view could not be toggled, in arrival order, once each;
     * events that fail again stay queued for the next resume.
     */
    private fun drainPendingEvents() {
        // The size is taken up front so that events re-queued during this pass are not polled
        // again. For example, with two queued events that both fail, the loop runs twice and ends
        // with two events still queued.
        var remaining = pendingEvents.size
        var event: Event? = pendingEvents.poll()

        while (event != null) {
            handleKeyboardEvent(event)
            remaining--
            event = if (remaining > 0) pendingEvents.poll() else null
        }
    }

    private fun handleKeyboardEvent(event: Event) {
        when (event) {
            is Event.Show -> {
                log.info("Keyboard is shown")
                hideBottomBar()
            }

            is Event.Hide -> {
                log.info("Keyboard is hide")

                showBottomBar()
            }
        }
    }

    private fun hideBottomBar() {
        try {
            ViewVisibility.hide(keyboardView)
        } catch (e: NullPointerException) {
            log.warning("Keyboard Fragment Decorator - NPE in ::hideBottomBar (the event was added to queue)")

            // Show is queued because replaying Show calls hideBottomBar again.
            pendingEvents.add(KeyboardUtil.Event.Show)
        }
    }

    private fun observeKeyboardInsets() {
        // Add listener
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            with(KeyboardObserver) {
                keyboardView.observeKeyboard { isVisible ->
                    if (isVisible) {
                        hideBottomBar()
                    } else {
                        showBottomBar()
                    }
                }
            }
        }
    }

    private fun showBottomBar() {
        try {
            ViewVisibility.show(keyboardView)
        } catch (e: NullPointerException) {
            log.warning("Keyboard Fragment Decorator - NPE in ::showBottomBar (the event was added to queue)")
            pendingEvents.add(KeyboardUtil.Event.Hide)
        }
    }

    override fun onPause() {
        super.onPause()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            this.mainActivity?.let {
                with(KeyboardUtil) {
                    it.detachReceiver(keyboardHelper)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()

        // On API R and above, the inset observer registered in onViewCreated does this work
        // instead; the drain below still runs on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            this.mainActivity?.let {

                with(KeyboardUtil) {
                    it.attachReceiver(keyboardHelper)
                }
            }
        }

        drainPendingEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!keyboardHandled) observeKeyboardInsets()
    }

    private val pendingEvents: Queue<Event> = LinkedList()
}
