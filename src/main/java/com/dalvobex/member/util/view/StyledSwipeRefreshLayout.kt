package com.dalvobex.member.util.view

import com.dalvobex.member.R
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Thin wrapper around a [SwipeRefreshLayout] that supports a progress view color by attribute.
 */
class StyledSwipeRefreshLayout : SwipeRefreshLayout {
  private var interceptDisallowed: Boolean = false

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val styledAttributes =
      context.obtainStyledAttributes(attrs, R.styleable.StyledSwipeRefreshLayout)
    try {
      // Index 0 is an integer-array resource of progress colors. A value of 0 means the attribute
      // is unset.
      val colorArrayResource = styledAttributes.getResourceId(0, 0)
      if (colorArrayResource != 0) {
        val colorArray = resources.getIntArray(colorArrayResource)
        // An empty array is skipped so the default color scheme stays.
        if (colorArray.isNotEmpty()) {
          setColorSchemeColors(*colorArray)
        }
      }
    } finally {
      styledAttributes.recycle()
    }
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // A new gesture starts with a clear request, as the up event of the last one may not arrive.
    if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
      interceptDisallowed = false
    }
    return if (interceptDisallowed) {
      // While intercepting is disallowed, don't intercept; the request ends with the up or
      // cancel event of the current gesture.
      val maskedAction = ev.actionMasked
      if (maskedAction == MotionEvent.ACTION_UP || maskedAction == MotionEvent.ACTION_CANCEL) {
        interceptDisallowed = false
      }
      false
    } else {
      super.onInterceptTouchEvent(ev)
    }
  }

  override fun requestDisallowInterceptTouchEvent(disallowInterceptTouchEvent: Boolean) {
    super.requestDisallowInterceptTouchEvent(disallowInterceptTouchEvent)
    // The flag is stored after the call to super. A child's request therefore also stops this
    // layout's own intercepting until the gesture ends with an up or cancel event.
    interceptDisallowed = disallowInterceptTouchEvent
  }
}
