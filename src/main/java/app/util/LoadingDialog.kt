/*
 * A title-less loading dialog that shows a rotating spinner image. showLoading optionally applies
 * a LoadingStyle, then shows the dialog and starts the rotation only if it is not already visible;
 * dismissLoading reverses both steps. Style values are pushed to the window as soon as they are
 * set.
 */
package app.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.dalvobex.member.R

class LoadingDialog(context: Context, isCancelable: Boolean = false) : Dialog(context) {

    enum class LoadingStyle(@ColorInt val backgroundColor: Int, val dimBehind: Boolean) {
        LOADING(Color.TRANSPARENT, false),
        SPINNER(Color.WHITE, true),
    }

    private var backgroundColor: Int = Color.WHITE
        /**
         * Setting the value also repaints the window background, so applyStyle takes effect even
         * while the dialog is visible.
         */
        private set(value) {
            field = value
            window?.setBackgroundDrawable(ColorDrawable(value))
        }

    private var dimBehind: Boolean = false
        private set(value) {
            field = value
            when (value) {
                true -> window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                false -> window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }

    /**
     * Runs before spinnerView below is initialised, so the layout is in place when findViewById
     * looks up the spinner; requestWindowFeature must come before setContentView.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(isCancelable)
        setContentView(R.layout.dialog_tc_loading)
    }

    /**
     * Turns the image one full circle around its own centre every 800 ms and repeats until
     * clearAnimation is called.
     */
    private val spinnerAnimation = RotateAnimation(
        0.0f,
        360.0f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        duration = 800L
        repeatCount = Animation.INFINITE
    }
    private val spinnerView: ImageView = findViewById<ImageView>(R.id.iv_loading_spinner)!!

    fun showLoading(
        style: LoadingStyle? = null,
    ) {
        style?.let { applyStyle(it) }

        // Repeated calls do not restart the animation, but a style passed while the dialog is
        // showing is still applied.
        if (!isShowing) {
            show()
            spinnerView.startAnimation(spinnerAnimation)
        }
    }

    fun applyStyle(
        style: LoadingStyle
    ) {
        dimBehind = style.dimBehind
        backgroundColor = style.backgroundColor
    }

    fun dismissLoading() {
        if (isShowing) {
            dismiss()
            spinnerView.clearAnimation()
        }
    }
}
