/*
 * Returns the first direct child of a grid cell that is a ButtonLayout, or null; a cell that is
 * not a ViewGroup makes the cast throw.
 */
package com.dalvobex.member.ui.dashboard.trunks.details.product.feedback

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.dalvobex.member.util.view.ButtonLayout

object ButtonLayoutFinder : (View) -> ButtonLayout? {
    override fun invoke(cell: View): ButtonLayout? {
        return (cell as ViewGroup).children.find { it is ButtonLayout } as? ButtonLayout
    }
}
