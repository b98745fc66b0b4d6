/*
 * Shows a DecisionDialog pinned to the bottom of the screen at full width, styled FullscreenDialog
 * unless another style is passed.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.dalvobex.member.R

class FullscreenDecisionDialog(
    context: Context,
    customStyle: Int = R.style.FullscreenDialog
) : DecisionDialog(context, customStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Width fills the screen while height wraps the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }
}
