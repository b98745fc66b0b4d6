package com.dalvobex.member.util.view

import com.dalvobex.member.R
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.roundToInt

/**
 * A FrameLayout that derives its height from its width and an aspect ratio attribute.
 *
 * Use it the same way you use FrameLayout.
 */
class AspectRatioFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    // The aspect ratio of this view (height / width).
    // A value of 0 means unspecified (no aspect ratio).
    private var aspectRatio: Float = 0f

    init {
        readAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int,
                               defStyleRes: Int) {
        // Resets to "no aspect ratio" so an unset attribute leaves the measured height untouched.
        aspectRatio = 0f
        val typedArray = context.theme.obtainStyledAttributes(attrs,
                R.styleable.AspectRatioFrameLayout, defStyleAttr, defStyleRes)

        try {
            // Index 0 is the first attribute of the styleable; hasValue keeps 0 when it is absent.
            if (typedArray.hasValue(0)) {
                aspectRatio = typedArray.getFloat(0, 0f)
            }
        } finally {
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var width = measuredWidth
        var height = measuredHeight

        // Example: width 300 with ratio 0.75 gives a height of 225; a ratio of 0 or less keeps the
        // measured size.
        if (aspectRatio > 0) {
            if (width > 0 && (height == 0 || height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
                height = (width * aspectRatio).roundToInt()

                setMeasuredDimension(width, height)
            }
        }

        // Children may be at most as large as this view.
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)

            // Uses the height computed above when one was derived, so children never exceed the
            // ratio-bound box.
            childView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST))
        }
    }

}
