/*
 * Shows a text range followed by a fixed suffix, and measures the range with the suffix so that
 * layout leaves room for the added characters.
 */
package app.dialogs

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

// Draws the spanned text followed by a fixed suffix
class SuffixSpan(spanString: String): ReplacementSpan() {
    private val suffix: String = spanString

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val string = text.subSequence(start, end)
        canvas.drawText(string.toString() + suffix, x, y.toFloat(), paint)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Summing both widths reserves space for the suffix, and toInt drops any fractional
        // pixels.
        return (paint.measureText(suffix, 0, suffix.length) + paint.measureText(text, start, end)).toInt()
    }
}
