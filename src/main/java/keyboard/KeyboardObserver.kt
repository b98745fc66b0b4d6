package keyboard

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat

object KeyboardObserver {

    /**
     * The listener sits on the window's observer, which outlives this view: it is taken off when
     * the view leaves the window and put back if the same view is attached again.
     */
    private fun View.addGlobalLayoutListenerWhileAttached(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        viewTreeObserver.addOnGlobalLayoutListener(listener)
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) = view.viewTreeObserver.addOnGlobalLayoutListener(listener)

            override fun onViewDetachedFromWindow(view: View) = view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        })
    }

    /**
     * Call this from ::onViewCreated or ::onViewAttached for keyboard show / hide detection
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun View.observeKeyboard(keyboardCallback: (Boolean) -> Unit) {

        // Insets can be read only after layout; otherwise the setup is deferred to the first
        // layout pass.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            // Missing insets, as when the view is detached, count as keyboard hidden.
            var keyboardVisible: Boolean = rootWindowInsets?.isVisible(WindowInsets.Type.ime()) == true
            // Initial keyboard state not waiting for global change
            keyboardCallback(keyboardVisible)
            addGlobalLayoutListenerWhileAttached(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val keyboardNowVisible = rootWindowInsets?.isVisible(WindowInsets.Type.ime()) == true
                    // Global layout fires for any layout change, so only a flip in IME visibility
                    // is reported.
                    if (keyboardNowVisible != keyboardVisible) {
                        keyboardCallback(keyboardNowVisible)
                        keyboardNowVisible.also { keyboardVisible = it }
                    }
                }
            })
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removed first so the deferred setup runs once, not on every later layout.
                    view.removeOnLayoutChangeListener(this)
                    var keyboardVisible: Boolean = rootWindowInsets?.isVisible(WindowInsets.Type.ime()) == true
                    // Initial keyboard state not waiting for global change
                    keyboardCallback(keyboardVisible)
                    addGlobalLayoutListenerWhileAttached(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val keyboardNowVisible = rootWindowInsets?.isVisible(WindowInsets.Type.ime()) == true
                            if (keyboardNowVisible != keyboardVisible) {
                                keyboardCallback(keyboardNowVisible)
                                keyboardNowVisible.also { keyboardVisible = it }
                            }
                        }
                    })
                }
            })
        }
    }
}
