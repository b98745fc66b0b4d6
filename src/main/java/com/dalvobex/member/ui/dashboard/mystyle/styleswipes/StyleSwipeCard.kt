/*
 * Shows one image card of a swipeable stack: it loads a URL with Glide, switches between loading,
 * image and error views, follows horizontal drags and reports gestures and load results to a
 * GalleryListener. Setting position places the card in the stack by animating its scale, vertical
 * offset and Z translation. Touches are handled only while canSwipe holds. swipeLeft and
 * swipeRight fly the card off screen, and their NextUrlListener sets the companion's shared
 * animating flag until the last frame, then loads the next URL into the same card.
 */
package com.dalvobex.member.ui.dashboard.mystyle.styleswipes

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import app.databinding.SwipeCardBinding
import app.dialogs.ViewVisibility
import com.bumptech.glide.Glide
import app.util.DimensionUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import gallery.directions.GalleryListener

class StyleSwipeCard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = SwipeCardBinding.inflate(LayoutInflater.from(context), this, true)

    private var touchStartX = 0f
    /**
     * Horizontal offset of the current drag in pixels. Swipe animations and animateBackToCenter
     * start from it, and ACTION_UP zeroes it.
     */
    private var dragX = 0f
    private var dragRotation = 0f
    /**
     * Last alpha given to negativeIndicator during a drag, kept so animateBackToCenter can fade
     * from it. backAlpha does the same for positiveIndicator.
     */
    private var frontAlpha = 0f
    private var backAlpha = 0f
    private var swipeThreshold = 0f
    var swipeListener: GalleryListener? = null
    var imageLoadRetryCount = 0
    var imageUrl: String? = null
    /**
     * Every assignment, even of the same value, reruns updateStackAppearance.
     */
    var position: Int = 0
        set(value) {
            field = value
            updateStackAppearance()
        }
    private var viewState = CardState.LOADING

    init {
        setUpClickListeners()
        setViewState(CardState.LOADING)
        // 100 dp in pixels, e.g. 200 px at density 2. Drags past it count as swipes, and it scales
        // the indicator fades.
        swipeThreshold = DimensionUtils.dpToPx(100f, context)
    }

    companion object {

        // Set while a card is flying off screen; blocks swiping until it finishes.
        private var animating = false

        fun setAnimating(value: Boolean) {
            animating = value
        }
    }

    // Scales and offsets the card according to its place in the stack.
    private fun updateStackAppearance() {
        if (!isEnabled) return
        // Cards at positions 0 to 2 snap back at once, clearing any leftover drag offset, tilt and
        // indicator alpha.
        if (position <= 2) {
            animateBackToCenter(0)
        }
        ViewCompat.setTranslationZ(this, when (position) {
            0 -> -1f
            1 -> -2f
            2 -> -3f
            else -> 0f
        })
        // Each card grows one step toward the front. Position 0 goes from 0.95 to 1, position 1
        // from 0.9 to 0.95, and position 2 stays at 0.9. Other positions use 1 to 1, and position
        // 3 is set instantly.
        ObjectAnimator.ofFloat(this,
            "scaleX",
            if (position == 0) 0.95f else if (position == 1 || position == 2) 0.9f else 1f,
            if (position == 1) 0.95f else if (position == 2) 0.9f else 1f
        )
            .setDuration(if (position == 3) 0 else 250).start()
        ObjectAnimator.ofFloat(this,
            "scaleY",
            if (position == 0) 0.95f else if (position == 1 || position == 2) 0.9f else 1f,
            if (position == 1) 0.95f else if (position == 2) 0.9f else 1f
        )
            .setDuration(if (position == 3) 0 else 250).start()
        // The vertical offset follows the same steps, e.g. position 1 rises from 30 dp to 15 dp
        // and position 0 from 15 dp to 0.
        ObjectAnimator.ofFloat(this,
            "translationY",
            DimensionUtils.dpToPx(if (position == 0) 15f else if (position == 1 || position == 2) 30f else 0f, context),
            DimensionUtils.dpToPx(if (position == 1) 15f else if (position == 2) 30f else 0f, context)
        )
            .setDuration(if (position == 3) 0 else 250).start()
    }

    /**
     * Animates from the stored drag values rather than the view's current ones, so those fields
     * must still hold the drag state when this runs.
     */
    private fun animateBackToCenter(duration: Long) {
        ObjectAnimator.ofFloat(this, "translationX", dragX, 0f).setDuration(duration).start()
        ObjectAnimator.ofFloat(this, "rotation", dragRotation, 0f).setDuration(duration).start()
        ObjectAnimator.ofFloat(binding.negativeIndicator, "alpha", frontAlpha, 0f)
            .setDuration(duration).start()
        ObjectAnimator.ofFloat(binding.positiveIndicator, "alpha", backAlpha, 0f)
            .setDuration(duration).start()
    }

    private fun setUpClickListeners() {
        binding.zoomButton.setOnClickListener { onZoomClicked() }
        binding.retryButton.setOnClickListener { retryLoad() }
    }

    private fun retryLoad() {
        imageLoadRetryCount++
        imageUrl?.let {
            loadImage(it)
        }
    }

    private fun onZoomClicked() {
        swipeListener?.onNext()
    }

    private fun setViewState(value: CardState) {
        viewState = value
        // Every child is hidden first, so only the chosen state's views end up shown.
        binding.imageView.visibility = View.INVISIBLE
        ViewVisibility.hide(binding.loadingSpinner)
        ViewVisibility.hide(binding.errorView)
        ViewVisibility.hide(binding.zoomButton)
        when (value) {
            CardState.LOADING -> {
                ViewVisibility.show(binding.loadingSpinner)
            }

            CardState.DATA -> {
                ViewVisibility.show(binding.imageView)
                ViewVisibility.show(binding.zoomButton)
            }

            CardState.ERROR -> {
                ViewVisibility.show(binding.errorView)
            }
        }
    }

    /**
     * Moves the card one place toward the front, wrapping 0 round to 3, e.g. 2 becomes 1; the
     * position setter then reanimates it.
     */
    fun moveToPrevious() {
        position = if (position == 0) {
            3
        } else {
            position - 1
        }
    }

    @SuppressLint("CheckResult")
    fun loadImage(url: String?) {
        imageUrl = url
        setViewState(CardState.LOADING)
        Glide.with(this)
            .load(url)
            .transform(RoundedCorners(35))
            .encodeQuality(30)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                ): Boolean {
                    // The first failure at count 0 shows the error view, and each retry tap raises
                    // the count first. After three retries the next failure zeroes the count and
                    // posts onShow to the main thread, leaving the card in LOADING.
                    if (imageLoadRetryCount >= 3) {
                        imageLoadRetryCount = 0
                        Handler(Looper.getMainLooper()).post {
                            swipeListener?.onShow()
                        }
                        return false
                    }
                    setViewState(CardState.ERROR)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A success restores the full three retries for later failures.
                    imageLoadRetryCount = 0
                    setViewState(CardState.DATA)
                    return false
                }
            }).into(binding.imageView)
    }

    fun swipeLeft(nextUrl: String?, duration: Long = 250) {
        val animator =
            ObjectAnimator.ofFloat(
                this,
                "translationX",
                dragX,
                -Resources.getSystem().displayMetrics.widthPixels.toFloat()
            )
                .setDuration(duration)
        // Creating the listener sets the shared flag before the animation starts, so no card can
        // be swiped until the fly-off ends. Only the translation carries it; the rotation runs
        // alongside.
        animator.addUpdateListener(NextUrlListener(nextUrl))
        animator.start()
        ObjectAnimator.ofFloat(this, "rotation", -5f).setDuration(duration).start()
    }

    val canSwipe: Boolean
        get() = position == 0 && viewState == CardState.DATA && !animating

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Cards behind the front, or this one while loading, failed or during a fly-off, leave
        // events to FrameLayout.
        if (!canSwipe) return super.onTouchEvent(event)
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                frontAlpha = 0f
                backAlpha = 0f
                dragRotation = 0f
                touchStartX = event.rawX
                // Consuming DOWN is what makes this view receive the following MOVE and UP events.
                return true
            }

            MotionEvent.ACTION_UP -> {
                // A release more than swipeThreshold right of the start reports onPrevious, more
                // than that to the left reports onDismiss, and anything shorter springs back in 50
                // ms.
                if (event.rawX - touchStartX > swipeThreshold) {
                    swipeListener?.onPrevious()
                } else if (touchStartX - event.rawX > swipeThreshold) {
                    swipeListener?.onDismiss()
                } else {
                    animateBackToCenter(50)
                }
                // Zeroed only after the listener call, so a swipe started from inside that
                // callback still animates from the released position.
                dragX = 0f
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                dragX = event.rawX - touchStartX
                ObjectAnimator.ofFloat(this, "translationX", dragX).setDuration(0).start()
                // The drag as a fraction of the threshold, clamped to -1..1. With a 200 px
                // threshold, 100 px right gives 0.5 and 300 px left gives -1.
                frontAlpha =
                    if (dragX / swipeThreshold > 1) {
                        1f
                    } else if (dragX / swipeThreshold < -1) {
                        -1f
                    } else {
                        (dragX / swipeThreshold)
                    }
                // The fraction drives a tilt of up to 5 degrees. Dragging right raises
                // negativeIndicator and dragging left raises positiveIndicator, each set to the
                // negation of the other.
                dragRotation = 5 * frontAlpha
                ObjectAnimator.ofFloat(this, "rotation", dragRotation).setDuration(0).start()
                ObjectAnimator.ofFloat(binding.negativeIndicator, "alpha", frontAlpha).setDuration(0).start()
                backAlpha = -frontAlpha
                ObjectAnimator.ofFloat(binding.positiveIndicator, "alpha", backAlpha).setDuration(0).start()
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Moves the card off the screen to the right and loads [nextUrl]
     * once the animation has finished.
     */
    fun swipeRight(nextUrl: String?, duration: Long = 250) {
        val animator =
            ObjectAnimator.ofFloat(
                this, "translationX",
                dragX, Resources.getSystem().displayMetrics.widthPixels.toFloat())
                .setDuration(duration)
        animator.addUpdateListener(NextUrlListener(nextUrl))
        animator.start()
        ObjectAnimator.ofFloat(this, "rotation", 5f).setDuration(duration).start()
    }

    inner class NextUrlListener(private val nextUrl: String?) : ValueAnimator.AnimatorUpdateListener {

        init {
            setAnimating(true)
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            // Acts only on the frame whose fraction is exactly 1. It clears the shared flag before
            // loading so the next front card can be swiped.
            if (animation?.animatedFraction == 1f) {
                setAnimating(false)
                nextUrl?.let { loadImage(it) }
            }
        }
    }

    /**
     * Selects which of the spinner, the image with its zoom button, or the error view setViewState
     * shows.
     */
    enum class CardState {
        DATA,
        LOADING,
        ERROR
    }
}
