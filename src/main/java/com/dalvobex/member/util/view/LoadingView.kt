/*
 * Shows a loading layout by inflating it into itself when built, from XML or from code.
 */
package com.dalvobex.member.util.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dalvobex.member.R

class LoadingView : FrameLayout {
  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
    inflate(context, R.layout.view_loading_2, this)
  }
}
