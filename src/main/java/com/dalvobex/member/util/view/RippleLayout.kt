/*
 * Moves its drawable hotspot to where each touch starts, including touches that go on to a child,
 * so a hotspot-aware background such as a ripple begins at the finger.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class RippleLayout
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {
  private fun updateHotspot(event: MotionEvent) {
    if (event.action == MotionEvent.ACTION_DOWN) {
      drawableHotspotChanged(event.x, event.y)
    }
  }

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    updateHotspot(event)
    // Children still receive every event.
    return false
  }
}
