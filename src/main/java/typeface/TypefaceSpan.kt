package typeface

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Span that sets a fixed typeface on the paint for both drawing and measuring.
 */
class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    companion object {
        private fun setPaintTypeface(paint: Paint, tf: Typeface) {
            paint.typeface = tf
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        setPaintTypeface(ds, typeface)
    }

    /**
     * Without this, layout widths come from the previous typeface and differ from the drawn text.
     */
    override fun updateMeasureState(paint: TextPaint) {
        setPaintTypeface(paint, typeface)
    }
}
