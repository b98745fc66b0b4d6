/*
 * Loads images from a URL or URI through an ImageLoader and can size itself by a width-to-height
 * ratio. Setup reads a ratio and image resources from XML once. A load requested before the view
 * has a size is kept and replayed from onLayout. When a ratio is set, onMeasure derives one side
 * from the other.
 */
package com.dalvobex.member.util.view

import com.dalvobex.member.R
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import image.ImageLoader
import kotlin.math.roundToInt

/**
 * An image view that loads images from the network through the image loader.
 */
open class NetworkImageView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
  private lateinit var imageLoader: ImageLoader
  // Zero means no ratio; a positive value makes height equal width times this value.
  private var widthToHeightRatio: Float = 0F
  private var heightToWidthRatio: Float = 0F
  private var initialized = false

  // Holds one deferred request; a second call before layout replaces it.
  private var pendingUrl: String? = null
  private var pendingScalePolicy: ScalePolicy? = null

  init {
    initialize(context, attrs, defStyleAttr)
  }

  enum class ScalePolicy {
    FIT,
    CENTER_CROP,
    NORTH_CROP_FILL,
    CIRCLE_CROP
  }

  private fun initialize(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
    // Runs at most once per view and is skipped in the layout editor.
    if (isInEditMode || initialized) {
      return
    }
    initialized = true
    imageLoader = ImageLoader()

    val styledAttributes =
      context.theme.obtainStyledAttributes(attrs, R.styleable.NetworkImageView, defStyleAttr, 0)
    try {
      // Attribute index 2 is the ratio, index 0 goes to setMissingImage and index 1 to
      // setDefaultImage.
      if (styledAttributes.hasValue(2)) {
        widthToHeightRatio = styledAttributes.getFloat(2, 0.0f)
      }
      if (styledAttributes.hasValue(0)) {
        val missingImageId = styledAttributes.getResourceId(0, 0)
        imageLoader.setMissingImage(missingImageId)
      }
      if (styledAttributes.hasValue(1)) {
        val defaultImageId = styledAttributes.getResourceId(1, 0)
        imageLoader.setDefaultImage(defaultImageId)
      }
    } finally {
      styledAttributes.recycle()
    }
  }

  fun loadImageFromUri(uri: Uri, scalePolicy: ScalePolicy?) {
    loadImageFromUrl(uri.toString(), scalePolicy)
  }

  fun loadImageFromUrl(imageUrl: String, scalePolicy: ScalePolicy?) {
    // Until the view has a size, keep the request and load it on the next layout.
    if (this.width <= 0 || this.height <= 0) {
      pendingUrl = imageUrl
      pendingScalePolicy = scalePolicy
      return
    }

    imageLoader.load(imageUrl, scalePolicy, this)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // The request is replayed if a URL was stored. The stored policy may be null.
    val url = pendingUrl ?: return
    val policy = pendingScalePolicy
    // Cleared before the call, so a request that still finds no size is stored again instead of
    // being lost.
    pendingUrl = null
    pendingScalePolicy = null
    loadImageFromUrl(url, policy)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    // E.g. a ratio of 0.75 and a measured width of 400 give a height of 300; the second branch
    // does the same for height-to-width.
    if (widthToHeightRatio > 0F && measuredWidth > 0 && (measuredHeight == 0 || measuredHeight == ViewGroup.LayoutParams.WRAP_CONTENT)) {
      val newHeight = (measuredWidth * widthToHeightRatio).roundToInt()
      setMeasuredDimension(measuredWidth, newHeight)
    } else if (heightToWidthRatio > 0F && measuredHeight > 0 && (measuredWidth == 0 || measuredWidth == ViewGroup.LayoutParams.WRAP_CONTENT)) {
      val newWidth = (measuredHeight * heightToWidthRatio).roundToInt()
      setMeasuredDimension(newWidth, measuredHeight)
    }
  }

  /**
   * Sets the height from the measured width, or keeps the ratio for the next measure pass if the
   * view has not been measured yet.
   */
  fun setWidthToHeightRatio(widthToHeightRatio: Float) {
    // Once measured, the height goes straight into the layout params, and the ratio is not kept
    // for later measures.
    if (measuredWidth > 0) {
      val newLayoutParams = layoutParams
      newLayoutParams.height = (measuredWidth * widthToHeightRatio).roundToInt()
      layoutParams = newLayoutParams
    } else {
      this.widthToHeightRatio = widthToHeightRatio
    }
  }
}
