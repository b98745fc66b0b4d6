/*
 * Draws a three-segment toolbar icon that morphs between drawer bars, a back arrow and an X. Each
 * segment is a line between an A and a B endpoint. A transition copies the last drawn points into
 * the start points, computes target points for the new mode, and runs a ValueAnimator that drives
 * progress from 0 to 1. draw() interpolates every segment at the current progress and records the
 * result as the last points, so a new transition starts from wherever the icon is mid-animation.
 * With spin enabled, the canvas also rotates between startRotation and endRotation. Colour,
 * thickness and lengths come from appcompat's DrawerArrowToggle theme attributes.
 */
package ui.drawerarrow

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.appcompat.R
import kotlin.math.roundToInt

class DrawerArrowDrawable(private val context: Context, private var mode: ToolbarIcon) :
    Drawable() {

    private val paint = Paint()
    private var barLength = 0f
    private var gapSize = 0f
    private var arrowHeadLength = 0f
    private var arrowShaftLength = 0f
    private var size = 0
    /**
     * Angles in degrees. currentRotation is the interpolated angle after normalizeAngle and is the
     * angle actually applied in draw().
     */
    private var startRotation = 0f
    private var endRotation = 0f
    private var currentRotation = 0f
    private var progress = 0f
    private var flipped = false
    /**
     * Acts as the spin switch. When false, draw() skips the canvas rotation and transitions keep
     * the previous endRotation and flipped values.
     */
    private var animating = true
    private var duration = 250L
    /**
     * Three sets of endpoints: start is where the current transition began, target is the shape of
     * the new mode, and last is what draw() most recently drew.
     */
    private var startTopA = Point(0f, 0f)
    private var startMidA = Point(0f, 0f)
    private var startBottomA = Point(0f, 0f)
    private var targetTopA = Point(0f, 0f)
    private var targetMidA = Point(0f, 0f)
    private var targetBottomA = Point(0f, 0f)
    private var lastTopA = Point(0f, 0f)
    private var lastMidA = Point(0f, 0f)
    private var lastBottomA = Point(0f, 0f)
    private var startTopB = Point(0f, 0f)
    private var startMidB = Point(0f, 0f)
    private var startBottomB = Point(0f, 0f)
    private var targetTopB = Point(0f, 0f)
    private var targetMidB = Point(0f, 0f)
    private var targetBottomB = Point(0f, 0f)
    private var lastTopB = Point(0f, 0f)
    private var lastMidB = Point(0f, 0f)
    private var lastBottomB = Point(0f, 0f)

    init {
        initAttributes()
    }

    fun setBarThickness(value: Float) {
        if (paint.strokeWidth != value) {
            paint.strokeWidth = value
            invalidateSelf()
        }
    }

    fun setColor(@ColorInt value: Int) {
        if (value != paint.color) {
            paint.color = value
            invalidateSelf()
        }
    }

    fun setGapSize(value: Float) {
        if (gapSize != value) {
            gapSize = value
            invalidateSelf()
        }
    }

    fun setSpinEnabled(value: Boolean) {
        if (animating != value) {
            animating = value
            invalidateSelf()
        }
    }

    /**
     * Removes at most one turn. With start 300 and end 540, progress 0.5 gives 420, which is
     * stored as 60, and progress 1 gives 540, which is stored as 180.
     */
    private fun normalizeAngle(value: Float) {
        currentRotation = if (value >= 360f) {
            value - 360f
        } else {
            value
        }
    }

    /**
     * Three horizontal bars of barLength centred on the bounds, with the outer bars strokeWidth +
     * gapSize above and below centre.
     */
    private fun setupBarPoints() {
        targetTopA = Point(getLeftBarX(), getTopBarY())
        targetTopB = Point(getRightBarX(), getTopBarY())
        targetMidA = Point(getLeftBarX(), getBarCenterY())
        targetMidB = Point(getRightBarX(), getBarCenterY())
        targetBottomA = Point(getLeftBarX(), getBottomBarY())
        targetBottomB = Point(getRightBarX(), getBottomBarY())
    }

    /**
     * An arrow pointing left. All three A points sit on the shaft's left end; the top and bottom
     * segments run from there to head points arrowHeadLength to the right and arrowHeadLength up
     * or down.
     */
    private fun setupArrowPoints() {
        targetTopA = Point(getArrowLeftX(), getArrowCenterY())
        targetTopB = Point(getArrowLeftHeadX(), getArrowHeadTopY())
        targetMidA = Point(getArrowLeftX(), getArrowCenterY())
        targetMidB = Point(getArrowRightX(), getArrowCenterY())
        targetBottomA = Point(getArrowLeftX(), getArrowCenterY())
        targetBottomB = Point(getArrowLeftHeadX(), getArrowHeadBottomY())
    }

    /**
     * The mirror image: the tip is on the shaft's right end and the head segments start
     * arrowHeadLength to its left.
     */
    private fun setupFlippedArrowPoints() {
        targetTopA = Point(getArrowRightHeadX(), getArrowHeadTopY())
        targetTopB = Point(getArrowRightX(), getArrowCenterY())
        targetMidA = Point(getArrowLeftX(), getArrowCenterY())
        targetMidB = Point(getArrowRightX(), getArrowCenterY())
        targetBottomA = Point(getArrowRightHeadX(), getArrowHeadBottomY())
        targetBottomB = Point(getArrowRightX(), getArrowCenterY())
    }

    /**
     * The top and bottom segments become the diagonals of a square with side barLength * 0.85
     * centred on the bounds (barLength 20 gives corners 8.5 from centre). The middle segment
     * collapses to zero length at the centre.
     */
    private fun setupXPoints() {
        targetTopA = Point(getLeftX(), getTopY())
        targetTopB = Point(getRightX(), getBottomOffsetY())
        targetMidA = Point(getBarEndX(), getBarEndY())
        targetMidB = Point(getBarEndX(), getBarEndY())
        targetBottomA = Point(getLeftX(), getBottomOffsetY())
        targetBottomB = Point(getRightX(), getTopY())
    }

    private fun getArrowHeadTopY() = getCenterY() - arrowHeadLength
    private fun getArrowHeadBottomY() = getCenterY() + arrowHeadLength
    private fun getArrowRightHeadX() = getArrowRightX() - arrowHeadLength
    private fun getArrowLeftHeadX() = getArrowLeftX() + arrowHeadLength
    private fun getArrowLeftX() = getCenterX() - arrowShaftLength / 2
    private fun getArrowRightX() = getCenterX() + arrowShaftLength / 2
    private fun getArrowCenterY() = getCenterY()
    private fun getCenterX() = bounds.exactCenterX()
    private fun getCenterY() = bounds.exactCenterY()
    private fun getBottomOffsetY() = getCenterY() + barLength * 0.85f / 2
    private fun getBarEndX() = getCenterX()
    private fun getBarEndY() = getCenterY()
    private fun getLeftX() = getCenterX() - barLength * 0.85f / 2
    private fun getRightX() = getCenterX() + barLength * 0.85f / 2
    private fun getTopY() = getCenterY() - barLength * 0.85f / 2

    /**
     * The attributes are resolved through the theme's drawerArrowStyle, falling back to the
     * appcompat base style. The gap, bar length and head length are rounded to whole pixels; the
     * shaft length is not. The TypedArray must be recycled once it has been read.
     */
    @SuppressLint("PrivateResource")
    private fun initAttributes() {
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.MITER
        paint.strokeCap = Paint.Cap.BUTT
        paint.isAntiAlias = true
        val obtainStyledAttributes = context.theme.obtainStyledAttributes(
            null,
            R.styleable.DrawerArrowToggle,
            R.attr.drawerArrowStyle,
            R.style.Base_Widget_AppCompat_DrawerArrowToggle
        )
        setColor(obtainStyledAttributes.getColor(R.styleable.DrawerArrowToggle_color, 0))
        setBarThickness(obtainStyledAttributes.getDimension(R.styleable.DrawerArrowToggle_thickness, 0f))
        setSpinEnabled(obtainStyledAttributes.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true))
        setGapSize(obtainStyledAttributes.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0f).roundToInt().toFloat())
        size = obtainStyledAttributes.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0)
        barLength = obtainStyledAttributes.getDimension(R.styleable.DrawerArrowToggle_barLength, 0f).roundToInt().toFloat()
        arrowHeadLength = obtainStyledAttributes.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0f).roundToInt().toFloat()
        arrowShaftLength = obtainStyledAttributes.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0f)
        obtainStyledAttributes.recycle()
    }

    /**
     * Linear interpolation: start 10, end 30 and progress 0.25 give 15.
     */
    private fun interpolate(start: Float, end: Float, progress: Float) =
        start + (end - start) * progress

    private fun getBottomBarY() = getCenterY() + (paint.strokeWidth + gapSize)
    private fun getBarCenterY() = getCenterY()
    /**
     * Only invalidates on a real change, so animator frames that repeat a value do not trigger a
     * redraw.
     */
    private fun setProgress(progress: Float) {
        if (this.progress != progress) {
            this.progress = progress
            invalidateSelf()
        }
    }

    /**
     * The three segments go into one Path as separate subpaths started with moveTo. Their
     * endpoints are stored as the last points, which the next transition uses as its start.
     */
    override fun draw(canvas: Canvas) {
        val path = Path()
        val result = interpolatePath(startTopA, startTopB, targetTopA, targetTopB, path)
        lastTopA = result[0]; lastTopB = result[1]

        val result2 = interpolatePath(startMidA, startMidB, targetMidA, targetMidB, path)
        lastMidA = result2[0]; lastMidB = result2[1]

        val result3 = interpolatePath(startBottomA, startBottomB, targetBottomA, targetBottomB, path)
        lastBottomA = result3[0]; lastBottomB = result3[1]

        path.close()
        canvas.save()

        // The angle is updated on every draw even when spin is off. save() and restore() keep the
        // rotation, which is around the bounds centre, from affecting later drawing on the canvas.
        normalizeAngle(interpolate(startRotation, endRotation, progress))
        if (animating) canvas.rotate(currentRotation, getCenterX(), getCenterY())
        canvas.drawPath(path, paint)
        canvas.restore()
    }

    override fun getIntrinsicWidth() = size
    override fun getIntrinsicHeight() = size
    /**
     * Every target point is derived from the bounds centre, so new bounds force a recompute in the
     * same mode with zero duration.
     */
    override fun onBoundsChange(bounds: Rect) {
        transitionToMode(mode, 0, true)
    }
    fun getAnimationDuration() = duration
    override fun setAlpha(alpha: Int) {
        if (alpha != paint.alpha) {
            paint.alpha = alpha
            invalidateSelf()
        }
    }
    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    /**
     * Does nothing when the drawable is already in the requested mode.
     */
    fun animateTo(mode: ToolbarIcon, duration: Long) {
        transitionToMode(mode, duration, false)
    }

    private fun transitionToMode(newMode: ToolbarIcon, duration: Long, force: Boolean) {
        if (mode != newMode || force) {
            mode = newMode
            // Progress is reset before the next redraw, so the first frame draws exactly at the
            // start points captured below.
            setProgress(0F)
            startTopA = lastTopA
            startTopB = lastTopB
            startMidA = lastMidA
            startMidB = lastMidB
            startBottomA = lastBottomA
            startBottomB = lastBottomB
            startRotation = currentRotation

            // Choose the target angle and arrow direction from the current rotation
            if (this.animating) {
                when (currentRotation.toDouble()) {
                    in 0.0..90.0 -> {
                        this.endRotation = 180f
                        this.flipped = false
                    }
                    in 90.0..270.0 -> {
                        this.endRotation = 360f
                        this.flipped = true
                    }
                    else -> {
                        this.endRotation = 540f
                        this.flipped = false
                    }
                }
            }

            when (newMode) {
                ToolbarIcon.DRAWER -> setupBarPoints()
                // When spinning, the arrow shape is paired with the final angle: the
                // right-pointing shape ends at 180 (or 540, which normalises to 180) and the
                // left-pointing shape ends at 360, which normalises to 0. Either way the arrow
                // points left once it settles.
                ToolbarIcon.ARROW -> {
                    if (animating) {
                        if (flipped) setupArrowPoints()
                        else setupFlippedArrowPoints()
                    } else setupArrowPoints()
                }
                ToolbarIcon.X -> setupXPoints()
            }

            // Each animator frame writes its fraction into progress, and setProgress triggers the
            // redraw that moves the points.
            ValueAnimator.ofFloat(0f, 1f).apply {
                this.duration = duration
                addUpdateListener {
                    setProgress(it.animatedValue as Float)
                }
            }.start()
        }
    }

    /**
     * Moves both endpoints the same fraction toward their targets and appends the segment between
     * them using a relative line. Start A (0,0) with target (10,20) at progress 0.5 gives A at
     * (5,10).
     */
    private fun interpolatePath(
        currentPositionA: Point,
        currentPositionB: Point,
        targetPositionA: Point,
        targetPositionB: Point,
        path: Path
    ): Array<Point> {
        val nextA = Point(
            interpolate(currentPositionA.x, targetPositionA.x, progress),
            interpolate(currentPositionA.y, targetPositionA.y, progress)
        )
        val nextB = Point(
            interpolate(currentPositionB.x, targetPositionB.x, progress),
            interpolate(currentPositionB.y, targetPositionB.y, progress)
        )
        path.moveTo(nextA.x, nextA.y)
        path.rLineTo(nextB.x - nextA.x, nextB.y - nextA.y)
        return arrayOf(nextA, nextB)
    }

    enum class ToolbarIcon {
        DRAWER,
        ARROW,
        X
    }

    private fun getLeftBarX() = getCenterX() - barLength / 2
    private fun getRightBarX(): Float {
        return getCenterX() + barLength / 2
    }

    /**
     * Mirrors getBottomBarY, placing the top bar one stroke width plus gap above centre.
     */
    private fun getTopBarY(): Float {
        return getCenterY() - (paint.strokeWidth + gapSize)
    }

}
