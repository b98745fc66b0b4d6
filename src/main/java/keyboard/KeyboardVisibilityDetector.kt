/*
 * Measures the keyboard height on every global layout of rootView and broadcasts a Show or Hide
 * event through KeyboardUtil. startListening and stopListening add and remove one shared listener,
 * and isAttached keeps it from being registered twice.
 */
package keyboard

import android.content.Context
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.dalvobex.member.R
import com.dalvobex.member.util.keyboard.KeyboardUtil
import com.dalvobex.member.util.keyboard.KeyboardUtil.Event

class KeyboardVisibilityDetector(context: Context,
                                 private val rootView: ViewGroup,
                                 var baseHeightAffix: Int = 0) {

    private var isAttached = false

    private val listener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        refreshState(context)
    }

    fun startListening() {
        if (isAttached) return
        rootView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        isAttached = true
    }

    fun stopListening() {
        if (isAttached) {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        // Cleared even when the listener was never added, so the next startListening always
        // registers it.
        isAttached = false
    }


    private fun refreshState(context: Context) {
        // The window root's height minus the affix minus this view's height. For example, 2000 −
        // 100 − 1200 = 700 px, which is then compared with the minKeyboardHeight dimension in
        // pixels.
        val keyboardHeight: Int = rootView.rootView.height - baseHeightAffix - rootView.height

        val minKeyboardHeight = context.resources.getDimension(R.dimen.minKeyboardHeight)
        val isKeyboardShown: Boolean = keyboardHeight > minKeyboardHeight
        val event: Event = if (isKeyboardShown) Event.Show else Event.Hide
        with(KeyboardUtil) {
            context.broadcastEvent(event)
        }
    }

}
