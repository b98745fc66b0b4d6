/*
 * Sets a TextView's typeface to one of two bundled font resources, looked up through
 * ResourcesCompat on the view's context.
 */
package typeface

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.dalvobex.member.R

object BrandonFonts {
    fun applyBrandonFont(textView: TextView) {
        textView.typeface = ResourcesCompat.getFont(textView.context, R.font.brandon)
    }

    fun applyBrandonBoldFont(textView: TextView) {
        textView.typeface = ResourcesCompat.getFont(textView.context, R.font.brandon_bold)
    }
}
